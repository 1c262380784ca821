package com.obbelix.init;

import com.inceptium.core.app.INAppInitClass;

public class IncAppCodeGeneratorInit implements INAppInitClass
{

	@Override
	public void init()
	{
	}

	/**
	 * Restituisce i package iniziali da cui cercare le classi
	 * che rappresentano i programmi desktop.
	 */
	@Override
	public String[] getPackagePrefixToFindNewClass()
	{
		String str[]={"com.obbelix"};
		return str;
	}

}
