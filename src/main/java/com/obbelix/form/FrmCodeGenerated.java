/*
 * Builds the form for generated codes: a list of codes with their short description on the
 * consultation card and an edit panel on the detail card, both bound to a CodeGenerator data
 * source keyed by id_CodeGenerator. The list is named db_Cod_generator, the name that
 * FrmCodeDataValidator's data source refers to, and the validity button opens that form. The
 * device choice is filled from M5Devices records read once while the form is built. Saving writes
 * the detail card through INActionEvt_UpdateDB.
 */
package com.obbelix.form;

import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.classtodb.mysql.INAbstractRecordObject;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.action.event.INActionEvt_ShowComponent;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.dataentry.INListChoice;
import com.inceptium.gui.desktop.dataentry.INTextEdit;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;
import com.obbelix.data.CodeGenerator;
import com.obbelix.data.M5Devices;

import java.util.List;

public class FrmCodeGenerated extends INStandardDataForm  {

	@Override
	public void initComponent(INHttpRequestParams param, INWebSession session) 
	{
		super.initComponent(param, session);
		
		setDimension(1000, 700);
		setTitle("Codici");
		
		INDataSource datasource = new INDataSource(CodeGenerator.class, "id_CodeGenerator");
		
		
		// Keep this list name equal to the db_Cod_generator string used in FrmCodeDataValidator's
		// data source and new-record command.
		INDBList list = new INDBList("db_Cod_generator", datasource, getCard_detail());
		list.AddDBListColumn("Code", "code_Generated", INDBListColumnType.TEXT);
		list.AddDBListColumn("Descrizione", "short_description", INDBListColumnType.TEXT); 

		getCard_consultation().AddComponents(list);

		getCard_detail().setDataSource(datasource);


		INDataEntryBox code_Generated;
		code_Generated = getCard_detail().AddNewDataEntryBox("Code", "code_Generated", 0, 0);
		// The code box is read-only, so the user cannot type a code on this card.
		code_Generated.setEditableBox(false);
		
		// Shares grid position 0,0 with the code box.
		getCard_detail().AddNewDataEntryBox("Descrizione Breve", "short_description", 0, 0);
		INListChoice listChoice;
		listChoice = (INListChoice)getCard_detail().AddNewDataBox(INListChoice.class, "Dispositivi Abilitati", "listChoiceDevice",  0, 1);
		
		// Fill the choice list with the registered devices
		List<INAbstractRecordObject> listaDevice = INFactoryRecords.getNewIstance(session).getRecordsObjects("", "", "100",  M5Devices.class);
		// Devices are read only here, so devices added after the form is built do not show up
		// until it is built again.
		for (INAbstractRecordObject iNAbstractRecordObject : listaDevice) {
			// The cast expects each record returned for M5Devices.class to be an M5Devices; each
			// device offers its code as the item value and its description as the label.
			M5Devices dev = (M5Devices)iNAbstractRecordObject;
			listChoice.addNewItem(dev.getCode_M5Device(), dev.getM5_Description());
		}
		
		INButton bt_tempo_validita = (INButton)getCard_detail().AddNewComponentInGrid(INButton.class, "bt_tempo_validita", 0, 2);
		bt_tempo_validita.setText("Imposta periodi di validità");
		bt_tempo_validita.setActionEvent(new INActionEvt_ShowComponent(FrmCodeDataValidator.class));
		getCard_detail().AddNewDataBox(INTextEdit.class, "Note", "note_b64", 0, 3);
		
		INButton bt_salva = (INButton)getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva", 0, 4);
		bt_salva.setText("Salva");
		
		bt_salva.setActionEvent(new INActionEvt_UpdateDB(CodeGenerator.class));
		
		// Right-aligns the 0,4 cell, where bt_salva sits.
		getCard_detail()._getPanelFromPosition(0, 4).setComponentDirection(INComponentDirection.RIGHT);

	}

	

}
