package app.page;

import android.content.Context;

import java.util.ArrayList;

import ru.ixmevia.lineyka.R;

import billing2.BillingStatus;
import app.util2.HtmlFormatter;

public abstract class PageList {

	/**
	 * Produces entries separated by ";" with fields separated by ","; the three pages carry page
	 * counts 10, 20 and 30 and all are flagged visible.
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
        
        String filePath = buildDefaultSpec(context);
        
        // The string is normalised before splitting, so it is not treated as a file path despite
        // the variable name.
        filePath = HtmlFormatter.normalize(filePath, ";");
        String[] list = filePath.split(";");

        for(String pageSpec : list)
        {
            PageItem newPage = new PageItem(pageSpec);
            if(newPage.isEnabled())
                result.add(newPage);
        }

        
        // Ordering is by the zero-padded page count via the sort key, not by title text.
        PageItem.sortByTitle(result);
        
        return result;
	}
}
