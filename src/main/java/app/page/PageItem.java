package app.page;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import app.util2.HtmlFormatter;

public class PageItem
{
    private final int number;
	private final String title;
    private final int pages;
    private final boolean visible;
	
	
	/**
	 * Expects at least four comma-separated fields in the order number, title, pages, flag, where
	 * "1" means visible. The same layout is produced by toString, so a title containing a comma
	 * shifts every later field.
	 */
	public PageItem(String savedString)
	{
        String[] p = HtmlFormatter.normalize(savedString, ",").split(",");
        
        this.number = HtmlFormatter.toInt(p[0]);
        this.title = p[1];
        this.pages = HtmlFormatter.toInt(p[2]);
        this.visible = p[3].equals("1");
	}
	
	
	/**
	 * A failed sort is swallowed and leaves the list in whatever order the exception left it.
	 */
	public static void sortByTitle(ArrayList pages)
	{
        try{
            Collections.sort(pages, new PageTitleComparator());
        }catch(ClassCastException | ArrayIndexOutOfBoundsException ex){}
	}
	
	
	public int getNumber()
	{
		return this.number;
	}
	
	public int getPages()
	{
		return this.pages;
	}
	
	public String getUpperTitle()
	{
        return this.title.toUpperCase(Locale.getDefault());
	}

    /**
     * Although called by the title comparator, the key is the zero-padded page count, so 10 sorts
     * as "10" and 5 as "05".
     */
    protected String getSortKey()
    {
        return String.format("%s", getPageLabel());
    }

    public String getPageLabel()
    {
        return String.format(Locale.getDefault(), "%02d", getPages());
    }
	
	/**
	 * Equality and hashCode depend only on number, so two items with the same number are equal
	 * whatever their title or pages.
	 */
	@Override
	public boolean equals(Object obj)
	{  
		boolean result = true;
		
		if (this == obj)
		{
            return true;
        }
        if ((obj == null) || (obj.getClass() != this.getClass()))
        {
            return false;
        }
        
        PageItem testObj = (PageItem) obj;
        
        if(testObj.getNumber() != this.getNumber())
        	return false;
		
		return result;
	}

	public String getEnabledFlag()
	{
		return isEnabled() ? "1" : "0";
	}
	
	public boolean isEnabled()
	{
		return this.visible;
	}
	
	@Override
    public int hashCode()
    {
        return getNumber();
    }

    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder();
        
        result.append(this.number);
        result.append(",");
        result.append(this.title);
        result.append(",");
        result.append(this.pages);
        result.append(",");
        result.append(getEnabledFlag());
        
        return result.toString();
    }

}
