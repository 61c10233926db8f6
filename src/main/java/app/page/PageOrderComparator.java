/*
 * Orders page items by comparing their sort-key strings, treating any pair that raises a
 * NullPointerException as equal.
 */
package app.page;

import java.util.Comparator;

public class PageOrderComparator implements Comparator<PageItem>
{

    @Override
    public int compare(PageItem arg0, PageItem arg1)
    {
        int result = 0;
        
        try{
            result = arg0.getSortKey().compareTo(arg1.getSortKey());
        }catch(NullPointerException ex){}
        
        return result;
    }

}
