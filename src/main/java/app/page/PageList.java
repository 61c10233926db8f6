package app.page;

import android.content.Context;

import java.util.ArrayList;

import ru.ixmevia.lineyka.R;

import billing2.BillingStatus;
import app.util2.HtmlFormatter;

public abstract class PageList {

	/**
	 * Produces entries separated by ";" with fields separated by ","; the three pages carry the
	 * orders 10, 20 and 30 and all are flagged visible.
	 */
	private static String buildDefaultSpec(Context context)
	{
        StringBuilder result = new StringBuilder();
        
        result.append("1,");
        result.append(context.getResources().getString(R.string.page_counters));
        result.append(",10,1;2,");
        result.append(context.getResources().getString(R.string.page_settings));
        result.append(",20,1;3,");
        result.append(BillingStatus.describeStatus(context));
        result.append(",30,1");
        
        return result.toString();
	}
	
	public static ArrayList loadVisiblePages(Context context)
	{
        ArrayList result = new ArrayList();
        
        String spec = buildDefaultSpec(context);
        
        spec = HtmlFormatter.normalize(spec, ";");
        String[] list = spec.split(";");

        for(String pageSpec : list)
        {
            PageItem newPage = new PageItem(pageSpec);
            if(newPage.isEnabled())
                result.add(newPage);
        }

        
        // Ordering is by the zero-padded order via the sort key, not by title text.
        PageItem.sortByOrder(result);
        
        return result;
	}
}
