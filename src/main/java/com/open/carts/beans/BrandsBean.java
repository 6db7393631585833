/*
 * Holds one brand choice as a string id, name and option id, and is a subclass of OptionBean so
 * brands can sit in the same lists as options. Its own fields hide the parent's, and its getters
 * override the parent's, so OptionBean code that calls getId or getName reads the brand's values.
 */
package com.open.carts.beans;

import com.welnovex.cart.utils.OpenCartUtils;

import java.io.Serializable;

public class BrandsBean extends OptionBean implements Serializable
{
	private static final long							serialVersionUID		= 1L;
	private String	id;
	private String	name;
	private String optionId;
	
	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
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

	public String toString()
	{
		return id + " " + name + " " + optionId;
	}
	
	/**
	 * Uses instanceof, so a plain OptionBean with the same id never equals a brand. Apart from the
	 * same instance, an empty id on either side gives false.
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

		if ( !( that instanceof BrandsBean ) )
		{
			return false;
		}
		
		if(OpenCartUtils.isEmptyString(getId()))
		{
			return false;
		}
		else if(OpenCartUtils.isEmptyString(((BrandsBean)that).getId()))
		{
			return false;
		}
		else if ( getId().equals(  ( (BrandsBean) that ).getId() ) )
		{
			return true;
		}
		
		return false;
	}

}
