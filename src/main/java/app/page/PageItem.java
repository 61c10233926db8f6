package app.page;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import app.util2.HtmlFormatter;

public class PageItem
{
    private final int type;
	private final String title;
    private final int order;
    private final boolean visible;
	
	
	/**
	 * Expects at least four comma-separated fields in the order type, title, order, flag, where
	 * "1" means visible. The same layout is produced by toString, so a title containing a comma
	 * shifts every later field.
	 */
	public PageItem(String savedString)
	{
        String[] p = HtmlFormatter.normalize(savedString, ",").split(",");
        
        this.type = HtmlFormatter.toInt(p[0]);
        this.title = p[1];
        this.order = HtmlFormatter.toInt(p[2]);
        this.visible = p[3].equals("1");
	}
	
	
	/**
	 * A failed sort is swallowed and leaves the list in whatever order the exception left it.
	 */
	public static void sortByOrder(ArrayList pages)
	{
        try{
            Collections.sort(pages, new PageOrderComparator());
        }catch(ClassCastException | ArrayIndexOutOfBoundsException ex){}
	}
	
	
	public int getType()
	{
		return this.type;
	}
	
	public int getOrder()
	{
		return this.order;
	}
	
	public String getUpperTitle()
	{
        return this.title.toUpperCase(Locale.getDefault());
	}

    /**
     * The key is the zero-padded order, so 10 sorts as "10" and 5 as "05".
     */
    protected String getSortKey()
    {
        return String.format("%s", getOrderLabel());
    }

    public String getOrderLabel()
    {
        return String.format(Locale.getDefault(), "%02d", getOrder());
    }
	
	/**
	 * Equality and hashCode depend only on type, so two items with the same type are equal
	 * whatever their title or order.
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
        
        if(testObj.getType() != this.getType())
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
        return getType();
    }

    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder();
        
        result.append(this.type);
        result.append(",");
        result.append(this.title);
        result.append(",");
        result.append(this.order);
        result.append(",");
        result.append(getEnabledFlag());
        
        return result.toString();
    }

}
