/*
 * Animates a floating action button between shown and hidden states and shifts its position to
 * match. attach finds the button in the activity, makes it clickable and maps its view id to a
 * FabType, which supplies the show and hide animation resources and a margin scale factor.
 * animate(show) picks the matching animation, grows the bottom margin on show or shrinks it on
 * hide by the button width times that factor, and then starts the animation. A listener makes the
 * button visible when a show starts and invisible when a hide ends.
 */
package app.fab;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.ixmevia.lineyka.R;

public class FabController
{
    private final Context context;
    private final FabType fabType;
    private final FloatingActionButton fab;

    private FabController(AppCompatActivity context, int fabId)
    {
        // Only the base context is kept, and it is used only to load animation resources.
        this.context = context.getBaseContext();
        fab = context.findViewById(fabId);
        fab.setClickable(true);
        // This is null for any id other than the two known buttons, and animate then does nothing.
        fabType = resolveFabType(fabId);
    }

    static FloatingActionButton getFab(FabController fabController)
    {
        return fabController.fab;
    }

    private FabType resolveFabType(int fabId)
    {
        switch (fabId)
        {
            case R.id.fab_1:
                return FabType.FAB1;
            case R.id.fab_2:
                return FabType.FAB2;
        }
        // Ids other than fab_1 and fab_2 fall through to null.
        return null;
    }

    public static FabController attach(AppCompatActivity context, int fabId)
    {
        return new FabController(context, fabId);
    }

    public void animate(final boolean show)
    {
        // An unrecognised button gets neither a margin change nor an animation.
        if (fabType == null)
            return;

        int animation = fabType.getShowAnimRes();

        // For example, FAB1 at 100px wide has a factor of 1.7, so a show adds 170 to the margin
        // and a hide subtracts 170. A show followed by a hide returns the margin to where it was,
        // as long as the width has not changed.
        int sign = 1;
        if (!show)
        {
            animation = fabType.getHideAnimRes();
            sign = -1;
        }

        Animation anim = AnimationUtils.loadAnimation(context, animation);

        // The cast requires the button's parent to be a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fab.getLayoutParams();

        // The product is truncated to int before it is added.
        layoutParams.bottomMargin += (int) (fab.getWidth()
                * fabType.getScaleFactor()
                // открытие/закрытие разнонаправленное
                * sign);

        fab.setLayoutParams(layoutParams);

        fab.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                // The button is made visible at the start so the show animation can be seen.
                if (show)
                    getFab(FabController.this).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // The button is hidden only after the hide animation has played.
                if (!show)
                    getFab(FabController.this).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
    }

    public enum FabType
    {
        FAB1(170, R.anim.fab1_ext_show, R.anim.fab1_ext_hide),
        FAB2(290, R.anim.fab2_ext_show, R.anim.fab2_ext_hide);

        /**
         * This is not used as an animation duration; it only feeds getScaleFactor.
         */
        private final int durationMs;

        private final int showAnimRes;
        private final int hideAnimRes;

        FabType(int durationMs,
                int showAnimRes,
                int hideAnimRes)
        {
            this.durationMs = durationMs;

            this.showAnimRes = showAnimRes;
            this.hideAnimRes = hideAnimRes;
        }

        public int getHideAnimRes()
        {
            return hideAnimRes;
        }

        public int getShowAnimRes()
        {
            return showAnimRes;
        }

        /**
         * @return margin shift in widths of the button
         */
        public float getScaleFactor()
        {
            // FAB1's 170 gives 1.7 and FAB2's 290 gives 2.9 button widths.
            return durationMs / 100f;
        }
    }
}
