/*
 * Holds one selectable choice with string ids and names, stock text, required flags, an attribute
 * flag and a price increase. Screens keep lists of these beans and match them through equals,
 * which compares non-empty ids, so a separate copy with the same id counts as the same choice. For
 * checkbox-type options, the chosen values are kept as nested OptionBeans in
 * multipleSelectCheckBox.
 */
package com.open.carts.beans;

import com.welnovex.cart.utils.OpenCartUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class OptionBean implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String	id;
	private String optionType;
	private String	name;
	private String optionId;
	private String optionName;
	private String informationId;
	
	// stock status
	private String stock;
		/**
		 * Nullable Boolean that is separate from isOptionRequired. setSetOptionRequired and
		 * setOptionRequired write different fields, so a null here means the value was never set,
		 * not false.
		 */
		private Boolean				setOptionRequired;
	private boolean				isOptionRequired;
	private boolean isAttribute;
	/**
	 * Stored value only; no price arithmetic happens in this class.
	 */
	private double priceToIncrease;
	private boolean addPrice;
	
	// Checkbox
	ArrayList<OptionBean> multipleSelectCheckBox = new ArrayList<OptionBean>();

	private String title;

	
	/**
	 * Returns the live list, so a caller that adds to it changes this bean.
	 */
	public ArrayList<OptionBean> getMultipleSelectCheckBox()
	{
		return multipleSelectCheckBox;
	}

	/**
	 * Replaces the list reference; passing null makes the getter return null.
	 */
	public void setMultipleSelectCheckBox(ArrayList<OptionBean> multipleSelectCheckBox)
	{
		this.multipleSelectCheckBox = multipleSelectCheckBox;
	}

	public String getInformationId()
	{
		return informationId;
	}

	public void setInformationId(String informationId)
	{
		this.informationId = informationId;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public Boolean getSetOptionRequired()
	{
		return setOptionRequired;
	}

	public void setSetOptionRequired(Boolean setOptionRequired)
	{
		this.setOptionRequired = setOptionRequired;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getOptionType()
	{
		return optionType;
	}

	public void setOptionType(String optionType)
	{
		this.optionType = optionType;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getOptionId()
	{
		return optionId;
	}

	public void setOptionId(String optionId)
	{
		this.optionId = optionId;
	}

	public String getOptionName()
	{
		return optionName;
	}

	public void setOptionName(String optionName)
	{
		this.optionName = optionName;
	}

	public String getStock()
	{
		return stock;
	}

	public void setStock(String stock)
	{
		this.stock = stock;
	}

	public boolean isOptionRequired()
	{
		return isOptionRequired;
	}

	public void setOptionRequired(boolean isOptionRequired)
	{
		this.isOptionRequired = isOptionRequired;
	}

	public boolean isAttribute()
	{
		return isAttribute;
	}

	public void setAttribute(boolean isAttribute)
	{
		this.isAttribute = isAttribute;
	}

	public double getPriceToIncrease()
	{
		return priceToIncrease;
	}

	public void setPriceToIncrease(double priceToIncrease)
	{
		this.priceToIncrease = priceToIncrease;
	}

	public boolean isAddPrice()
	{
		return addPrice;
	}

	public void setAddPrice(boolean addPrice)
	{
		this.addPrice = addPrice;
	}

	/**
	 * Joins id, name and optionId with spaces; a null field prints as "null".
	 */
	public String toString()
	{
		return id + " " + name + " " + optionId;
	}
	
	/**
	 * Two beans are equal only when both ids are non-empty and identical; an empty id matches
	 * nothing but the same instance. Both must be of the same class, so a BrandsBean never
	 * matches an OptionBean with the same id.
	 */
	public boolean equals(Object that)
	{
		if ( this == that )
		{
			return true;
		}
		if ( that == null )
		{
			return false;
		}

		// An exact class check, so comparing an OptionBean with a subclass bean gives false
		// whichever side calls equals.
		if ( that.getClass() != getClass() )
		{
			return false;
		}
		
		if(OpenCartUtils.isEmptyString(getId()))
		{
			return false;
		}
		else if(OpenCartUtils.isEmptyString(((OptionBean)that).getId()))
		{
			return false;
		}
		else if ( getId().equals(  ( (OptionBean) that ).getId() ) )
		{
			return true;
		}
		
		return false;
	}
}
