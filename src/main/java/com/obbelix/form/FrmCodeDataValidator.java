/*
 * Builds the form for the validity periods of one generated code: a list of periods on the
 * consultation card and an edit panel on the detail card, both bound to one CodeDataValidator data
 * source. The data source and its new-record command refer to db_Cod_generator, the name of the
 * codes list built in FrmCodeGenerated, which opens this form from its validity button. Each
 * period holds a start and end date, a start and end time and a set of weekdays. The list allows
 * adding and deleting rows, and the save button writes the detail card back through
 * INActionEvt_UpdateDB.
 */
package com.obbelix.form;

import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;
import com.inceptium.gui.desktop.dataentry.INListChoice;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;
import com.obbelix.data.CodeDataValidator;
import com.obbelix.data.CodeGenerator;

public class FrmCodeDataValidator extends INStandardDataForm   {

	@Override
	public void initComponent(INHttpRequestParams param, INWebSession session) 
	{
		super.initComponent(param, session);
		
		setTitleColor("#FFFFFF");
		
		setDimension(1200, 800);
		setTitle("Dispositivi");
		setDialogFrame(true);
		
		INDataSource datasource;
		// The extra arguments pair the field id_CodeGenerator with db_Cod_generator, the exact
		// name given to the codes list in FrmCodeGenerated; renaming either side loses the match.
		datasource = new INDataSource(CodeDataValidator.class, "id_CodeDataValidator","id_CodeGenerator", "db_Cod_generator");
		
		// New periods are created through CodeGenerator's _createNewCodeDataValidator command,
		// with id_CodeGenerator taken from @db_Cod_generator, the same list reference as in the
		// data source.
		datasource.setNewRecordCommand(CodeGenerator.class, "_createNewCodeDataValidator", "id_CodeGenerator=@db_Cod_generator");
	
		
		INDBList lista_dati = new INDBList("dblcodedatavalidator", datasource, getCard_detail());
		
		lista_dati.setDataSource(datasource);
		lista_dati.AddDBListColumn("Codice", "code_Generated", INDBListColumnType.TEXT);
		lista_dati.AddDBListColumn("Inizio Data Validità", "date_Start", INDBListColumnType.DATE);
		lista_dati.AddDBListColumn("Fine Data Validità", "date_End", INDBListColumnType.DATE);
		lista_dati.AddDBListColumn("Inizio Ora Validità", "time_Start", INDBListColumnType.TIME);
		lista_dati.AddDBListColumn("Fine Ora Validità", "time_End", INDBListColumnType.TIME);
		lista_dati.AddDBListColumn("Giorni", "listChoice", INDBListColumnType.TEXT);
	
		// Rows can be added and deleted straight from the list, which the device list in
		// FrmM5Devices does not enable.
		lista_dati.setAddRecord(true);
		lista_dati.setDeleteRecord(true);
		
	
		lista_dati.setHeight(450);
		getCard_consultation().AddComponents(lista_dati);
		
		getCard_detail().setDataSource(datasource);
		
		INDataEntryBox code_Generated = getCard_detail().AddNewDataEntryBox("Code", "code_Generated", 0, 0);
		// The generated code is shown read-only, so a period cannot change the code it belongs to
		// from this card.
		code_Generated.setEditableBox(false);
		
		// Start and end dates share grid position 0,1, just as the two times below share 0,2.
		getCard_detail().AddNewDataEntryBox("Data Inizio", "date_Start", 0, 1, INDataEntryBoxType.DATE);
		getCard_detail().AddNewDataEntryBox("Data Fine", "date_End", 0, 1, INDataEntryBoxType.DATE);
		getCard_detail().AddNewDataEntryBox("Ora Inizio", "time_Start", 0, 2, INDataEntryBoxType.TIME);
		getCard_detail().AddNewDataEntryBox("Ora Fine", "time_End", 0, 2, INDataEntryBoxType.TIME);

		INListChoice listChoice;
		listChoice = (INListChoice)getCard_detail().AddNewDataBox(INListChoice.class, "Lista Giorni", "listChoice",  0, 3);
		// Day codes and display order differ: the list starts at Lunedi with 02, and Domenica
		// comes last with 01, so match days by code, not by position.
		listChoice.addNewItem("02", "Lunedi");
		listChoice.addNewItem("03", "Martedi");
		listChoice.addNewItem("04", "Mercoledi");
		listChoice.addNewItem("05", "Giovedi");
		listChoice.addNewItem("06", "Venerdi");
		listChoice.addNewItem("07", "Sabato");
		listChoice.addNewItem("01", "Domenica");
		
		INButton bt_salva = (INButton)getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva", 0, 4);
		bt_salva.setText("Salva");
		
		bt_salva.setActionEvent(new INActionEvt_UpdateDB(CodeDataValidator.class));
		// Right-aligns the panel at 0,4, the cell that holds the save button, so both coordinates
		// must change together.
		getCard_detail()._getPanelFromPosition(0, 4).setComponentDirection(INComponentDirection.RIGHT);
	}

	

}
