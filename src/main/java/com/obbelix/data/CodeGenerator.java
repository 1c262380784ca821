/*
 * Persistent record for a generated access code, together with the device codes it applies to and
 * descriptive text. On insert it draws a unique code when none was set, then creates a linked
 * CodeDataValidator. Two web-exposed methods let a client either check a code for a device or add
 * another validator to an existing generator. The check delegates the time-window test to
 * CodeDataValidator.VerifyValidity. Values placed into query conditions go through escapeSql.
 */
package com.obbelix.data;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.classtodb.SQL_EXECUTE_STATUS;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.db.model.INBaseRecord;
import com.inceptium.db.model.locktable.INLockTable;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CodeGenerator extends INBaseRecord {

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_CodeGenerator = "";

    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1", createIndex = true, search_Include = true)
    private String code_Generated = "";

    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1", search_Include = true)
    private String m5_Code = "";

    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1", search_Include = true)
    private String m5_Description = "";

    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1", search_Include = true)
    private String short_description = "";

    @INAnnClass(save = "1", type = 6, json_Include = "1")
    private String note_b64 = "";
    
     /**
      * Comma list of device codes, matched by _CodeValidator with MySQL find_in_set, which
      * compares each entry exactly.
      */
     @INAnnClass(save = "1", type = 6, json_Include = "1")
    private String listChoiceDevice = "";

    public String getShort_description() {
        return short_description;
    }

    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }

    public String getListChoiceDevice() {
        return listChoiceDevice;
    }

    public void setListChoiceDevice(String listChoiceDevice) {
        this.listChoiceDevice = listChoiceDevice;
    }
    
    
    public String getId_CodeGenerator() {
        return id_CodeGenerator;
    }

    public void setId_CodeGenerator(String id_CodeGenerator) {
        this.id_CodeGenerator = id_CodeGenerator;
    }

    public String getCode_Generated() {
        return code_Generated;
    }

    public void setCode_Generated(String code_Generated) {
        this.code_Generated = code_Generated;
    }

    public String getM5_Code() {
        return m5_Code;
    }

    public void setM5_Code(String m5_Code) {
        this.m5_Code = m5_Code;
    }

    public String getM5_Description() {
        return m5_Description;
    }

    public void setM5_Description(String m5_Description) {
        this.m5_Description = m5_Description;
    }

    public String getNote_b64() {
        return note_b64;
    }

    public void setNote_b64(String note_b64) {
        this.note_b64 = note_b64;
    }

    @Override
    public void beforeRecordInsert() {
        // A code set before insert is kept as is; only an empty one is replaced.
        if (this.code_Generated.isEmpty()) {
            this.setCode_Generated(Code_Generate());
        }
    }

    /**
     * Draws a code of one letter from "ABC" followed by four digits, such as "B0427", and reserves
     * it by inserting a lock row named after the class and the code. Any status other than success
     * leads to a new draw.
     */
    private String Code_Generate() {
        String new_code = "";
        // Ten-second deadline. With only 3 × 10,000 = 30,000 possible codes, retries grow as codes
        // are used up, and on timeout the method returns an empty string.
        long end_time = System.currentTimeMillis() + 10000;
        SQL_EXECUTE_STATUS status;
        do {
            if (System.currentTimeMillis() > end_time) {
                new_code = "";
                break;
            }
            SecureRandom r = new SecureRandom();
            String alphabet = "ABC";
            new_code = "" + alphabet.charAt(r.nextInt(alphabet.length()));
            for (int i = 0; i < 4; i++) {
                new_code += r.nextInt(10);
            }
            INLockTable lock = new INLockTable();
            lock.setSql_connection(this.getSql_connection());
            // Example key: "CodeGenerator_code_Generated_B0427".
            lock.setLockField(this.getClass().getSimpleName() + "_code_Generated_" + new_code);
            status = lock.addToDB();
        } while (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS);
        return new_code;
    }

    // escapes a value for use inside a quoted SQL literal
    private static String escapeSql(String value) {
        if (value == null) {
            return value;
        }
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    @INAnnClass(exposeOnWeb = true)
    public String _CodeValidator(INHttpRequestParams param, INWebSession session) {
        try {
            // Both values are escaped before they enter the query condition.
            String m5_Code = param.getNoNullParamValue("m5_Code");
            String cod_Gen = param.getNoNullParamValue("cod_Gen");
            // Finds a generator whose device list contains the given device code and whose code
            // equals the given one. A miss returns "CODE ERROR", which is distinct from the
            // "ERROR" of a failed window check.
            CodeGenerator cod = (CodeGenerator) INFactoryRecords.getNewIstance(session).getSingleRecordObject(CodeGenerator.class, "find_in_set('"+escapeSql(m5_Code)+"', listChoiceDevice) > 0 and code_Generated='"+escapeSql(cod_Gen)+"'");
            if (cod == null){
                return "CODE ERROR";
            }
            return CodeDataValidator.VerifyValidity(cod, session);
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(CodeGenerator.class.getName()).log(Level.SEVERE, null, ex);
            return "CODE ERROR";
        }
    }

    @Override
    public List<Class> _getClassDependentTable() {
        return null;
    }

    @Override
    public boolean _isSyncOtherServer() {
        return true;
    }

    @Override
    public void afterRecordInsert() {
        super.afterRecordInsert();
        NewCodeDataValidator(this.getId_CodeGenerator(), this.getWeb_Session());
    }

    @INAnnClass(exposeOnWeb = true)
    public String _createNewCodeDataValidator(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {
        String id_CodeGenerator = param.getNoNullParamValue("id_CodeGenerator");
        return NewCodeDataValidator(id_CodeGenerator, session);
    }

    /**
     * Reloads the generator by id, copies its id and code into a new validator and saves it.
     * Returns the validator as JSON on success, the save status text on failure, and "ERROR" if no
     * generator has that id. The new validator's weekday list is empty, so it passes no check
     * until it is edited.
     */
    private String NewCodeDataValidator(String id_CodeGenerator, INWebSession session) {
        CodeGenerator cod = (CodeGenerator) INFactoryRecords.getNewIstance(session).getSingleRecordObject(CodeGenerator.class, "id_CodeGenerator='"+escapeSql(id_CodeGenerator)+"'");

        if (cod != null) {
            CodeDataValidator cdv = new CodeDataValidator();
            cdv.setId_CodeGenerator(cod.getId_CodeGenerator());
            cdv.setCode_Generated(cod.getCode_Generated());
            cdv.setWeb_Session(session);
            SQL_EXECUTE_STATUS statusUpdate = cdv.addToDB();
            if (statusUpdate != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
                // errore in update; 
                return statusUpdate.toString();
            } else {
                // update andato a buon fine
                return cdv.toJsonString();
            }
        }
        return "ERROR";
    }

}
