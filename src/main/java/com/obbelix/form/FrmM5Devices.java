/*
 * Builds the device register form: a list of device codes and descriptions on the consultation
 * card and a code and description editor on the detail card, both bound to one M5Devices data
 * source keyed by id_M5Devices. The codes and descriptions saved here are what FrmCodeGenerated
 * offers in its device choice.
 */
package com.obbelix.form;

import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;
import com.obbelix.data.M5Devices;

public class FrmM5Devices extends INStandardDataForm  {

	@Override
	public void initComponent(INHttpRequestParams param, INWebSession session) 
	{
		super.initComponent(param, session);
		
		setTitleColor("#FFFFFF");
		
		setDimension(1200, 800);
		setTitle("Dispositivi");
		
		
		INDataSource datasource;
		datasource = new INDataSource(M5Devices.class, "id_M5Devices");
		
	
		// Unlike the period list, this list calls neither setAddRecord nor setDeleteRecord.
		INDBList lista_dati = new INDBList("dblm5devices", datasource, getCard_detail());
		
		lista_dati.setDataSource(datasource);
		lista_dati.AddDBListColumn("Codice", "code_M5Device", INDBListColumnType.TEXT);
		lista_dati.AddDBListColumn("Descrizione", "m5_Description", INDBListColumnType.TEXT);
		
		
		lista_dati.setHeight(700);
		getCard_consultation().AddComponents(lista_dati);
		
		getCard_detail().setDataSource(datasource);
		
		// Code and description share grid position 0,0, and the save button sits at 0,2.
		getCard_detail().AddNewDataEntryBox("Codice", "code_M5Device", 0, 0);
		getCard_detail().AddNewDataEntryBox("Descrizione", "m5_Description", 0, 0);
		
		
		INButton bt_salva;
		bt_salva = (INButton)getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva", 0, 2);
		bt_salva.setText("Salva");
		
		getCard_detail()._getPanelFromPosition(0, 2).setComponentDirection(INComponentDirection.RIGHT);
		// Unlike the other save buttons, this one passes true and a question text to
		// INActionEvt_UpdateDB.
		bt_salva.setActionEvent(new INActionEvt_UpdateDB(M5Devices.class, true, "Salvo i dati della scheda?"));
	}

	

}
