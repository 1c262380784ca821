/*
 * Stores the validity windows of a generated code and checks whether that code may be used right
 * now. Each record links to a CodeGenerator by id and holds a day range, a time-of-day range and a
 * comma list of allowed weekdays. The date setters widen any instant to a whole day, starting at
 * midnight and ending at 23:59:59. VerifyValidity loads every record for one generator and returns
 * "OK" as soon as one matches today's weekday, date and time, using CompareHours for the time
 * test; otherwise it returns "ERROR".
 */
package com.obbelix.data;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.classtodb.mysql.INAbstractRecordObject;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.db.model.INBaseRecord;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CodeDataValidator extends INBaseRecord {

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_CodeDataValidator = "";

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_CodeGenerator = "";

    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1", createIndex = true, search_Include = true)
    private String code_Generated = "";

    /**
     * Defaults are the construction instant; only the setters snap the dates to day boundaries.
     */
    @INAnnClass(save = "1", type = 3, size = 254, json_Include = "1")
    private long date_Start = System.currentTimeMillis();

    @INAnnClass(save = "1", type = 3, size = 254, json_Include = "1")
    private long date_End = System.currentTimeMillis();

    /**
     * VerifyValidity reads only the hour, minute and second of the time fields; their date part is
     * ignored.
     */
    @INAnnClass(save = "1", type = 3, size = 254, json_Include = "1")
    private long time_Start = System.currentTimeMillis();

    @INAnnClass(save = "1", type = 3, size = 254, json_Include = "1")
    private long time_End = System.currentTimeMillis();

    /**
     * Comma list of weekday tokens compared to "0" plus Calendar.DAY_OF_WEEK, so Sunday is "01"
     * and Saturday is "07"; an empty list matches no day.
     */
    @INAnnClass(save = "1", type = 6, json_Include = "1")
    private String listChoice = "";

    public String getId_CodeDataValidator() {
        return id_CodeDataValidator;
    }

    public void setId_CodeDataValidator(String id_CodeDataValidator) {
        this.id_CodeDataValidator = id_CodeDataValidator;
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

    public long getDate_Start() {
        return date_Start;
    }

    public void setDate_Start(long date_Start) {
        Date date = new Date(date_Start);
        // Any instant on a day is stored as that day's local midnight, so the range check includes
        // the whole first day.
        this.date_Start = removeTime(date);
    }

    public long getDate_End() {
        return date_End;
    }

    public void setDate_End(long date_End) {
        Date date = new Date(date_End);
        // Stored as 23:59:59.000 of the same local day, so the end day counts up to that second.
        this.date_End  = addTime(date);
    }

    public long getTime_Start() {
        return time_Start;
    }

    public void setTime_Start(long time_Start) {
        this.time_Start = time_Start;
    }

    public long getTime_End() {
        return time_End;
    }

    public void setTime_End(long time_End) {
        this.time_End = time_End;
    }

    public String getListChoice() {
        return listChoice;
    }

    public void setListChoice(String listChoice) {
        this.listChoice = listChoice;
    }

    public static long removeTime(Date date) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }
    
    public static long addTime(Date date) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static String VerifyValidity(CodeGenerator cod, INWebSession session) {
        try {
            Date date = new Date(System.currentTimeMillis());
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            boolean correctDay = false;
            if (cod != null) {
                // Fetches every validator of this generator; several windows may exist, and any
                // one of them is enough.
                List<INAbstractRecordObject> list = INFactoryRecords.getNewIstance(session).getRecordsObjects("id_CodeGenerator='"+cod.getId_CodeGenerator()+"'", "", "", CodeDataValidator.class);
                System.out.println("prima del for");
                for (INAbstractRecordObject single : list) {
                   CodeDataValidator codValidator = (CodeDataValidator) single;
                    // Reset for each record so that a weekday match in one record does not carry
                    // into the next.
                    correctDay = false;
                    if (codValidator != null) {
                        System.out.println("cod validator c'è");

                        String[] pezzetti = codValidator.getListChoice().split(",");
                        for (String pezzo : pezzetti) {
                            // Example: on a Wednesday DAY_OF_WEEK is 4, giving "04", which matches
                            // a list such as "02,04,06".
                            if (("0" + cal.get(Calendar.DAY_OF_WEEK)).equalsIgnoreCase(pezzo)) {
                                correctDay = true;
                            }
                        }
                        if (correctDay) {
                                System.out.println("giorno corretto");
                                // Inclusive at both ends against the stored day boundaries.
                                if (codValidator.getDate_Start() <= System.currentTimeMillis() && codValidator.getDate_End() >= System.currentTimeMillis()) {
                                    System.out.println("data corretta");
                                // Times are reduced to HH:mm:ss strings so the comparison ignores
                                // which day the time fields were saved on.
                                DateFormat datos = new SimpleDateFormat("HH:mm:ss");
                                String start = datos.format(new Date(codValidator.getTime_Start()));
                                String end = datos.format(new Date(codValidator.getTime_End()));
                                String now = datos.format(date);
                                if (CompareHours(now, start, end)) {
                                    System.out.println("data corretta");
                                    return "OK";
                                 }
                               }                        
                           }
                       }            
                }
            // Reached when no record passes all three tests, including when the generator has no
            // validators.
            return "ERROR";
            } else {
                return "ERROR";
            }
        } catch (Exception ex) {
            Logger.getLogger(CodeDataValidator.class.getName()).log(Level.SEVERE, null, ex);
            // Any failure, such as a query error or a bad time string, is logged and reported as
            // "ERROR" rather than thrown.
            return "ERROR";
        }
    }

    /**
     * Rebuilds the three HH:mm:ss strings as times on today's date and returns false only when
     * actual is before start or after end. Example: "14:30:00" against "09:00:00" and "18:00:00"
     * gives true, while "08:00:00" gives false. A window whose start is later than its end, such
     * as 22:00:00 to 02:00:00, matches no time.
     */
    private static boolean CompareHours(String actual, String start, String end) {
        String[] parts = actual.split(":");
        Calendar cal1 = Calendar.getInstance();
        cal1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        cal1.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
        cal1.set(Calendar.SECOND, Integer.parseInt(parts[2]));
        parts = start.split(":");
        Calendar cal2 = Calendar.getInstance();
        cal2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        cal2.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
        cal2.set(Calendar.SECOND, Integer.parseInt(parts[2]));
        parts = end.split(":");
        Calendar cal3 = Calendar.getInstance();
        cal3.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        cal3.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
        cal3.set(Calendar.SECOND, Integer.parseInt(parts[2]));
        
        if (cal1.before(cal2)){
            return false;
        }    
        if (cal1.after(cal3)){
            return false;
        } else {
            return true;
        }
    }

    @Override
    public List<Class> _getClassDependentTable() {
        List<Class> list = new ArrayList<Class>();
        // Lists CodeGenerator as the one class this record depends on, matching the
        // id_CodeGenerator link.
        list.add(CodeGenerator.class);
        return list;
    }

    @Override
    public boolean _isSyncOtherServer() {
        return true;
    }

}
