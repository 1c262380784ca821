/*
 * Tests the code generator app end to end against a live MariaDB reached through INWebSession.
 * Before each test a new session is opened and the device, code, period and lock tables are
 * emptied, so counts start from zero and tests can expect keys 1 and 2. Some tests feed INHost a
 * script of text commands and compare the screen it prints. Others build records directly and call
 * _CodeValidator as a device would. Every helper reads the static session, so none may run before
 * emptyTables.
 */
package com.obbelix;

import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.classtodb.mysql.INAbstractRecordObject;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.db.model.locktable.INLockTable;
import com.inceptium.host.INHost;
import com.obbelix.data.CodeDataValidator;
import com.obbelix.data.CodeGenerator;
import com.obbelix.data.M5Devices;
import com.obbelix.init.IncAppCodeGeneratorInit;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

class IncAppCodeGeneratorTest {

    static INWebSession session;

    @BeforeEach
    void emptyTables() throws Exception {
        session = new INWebSession();
        for (Class<?> cls : List.of(M5Devices.class, CodeGenerator.class, CodeDataValidator.class, INLockTable.class)) {
            // Reading first goes through the record factory, which here creates a missing table,
            // so the DELETE below does not fail on a fresh database.
            records(cls);
            session.getSql_connection().createStatement().execute("DELETE FROM " + cls.getSimpleName());
        }
    }

    /**
     * Empty where, order-by and limit strings ask for every row of the class's table.
     */
    static List<INAbstractRecordObject> records(Class<?> cls) {
        return INFactoryRecords.getNewIstance(session).getRecordsObjects("", "", "", cls);
    }

    /**
     * Commands are read one per line. Output is captured as UTF-8 with autoflush, so labels such
     * as Menù compare correctly and nothing stays buffered.
     */
    static String host(String commands) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new INHost(session, new BufferedReader(new StringReader(commands)), new PrintStream(out, true, UTF_8)).run(IncAppCodeGeneratorInit.class.getName());
        return out.toString(UTF_8);
    }

    /**
     * Stores a code for device M5A through the record API, not the form;
     * eachNewCodeIsUniqueAndGetsItsFirstPeriod shows this insert also fills code_Generated and
     * adds one period.
     */
    static CodeGenerator newCode() {
        CodeGenerator code = new CodeGenerator();
        code.setWeb_Session(session);
        code.setListChoiceDevice("M5A");
        code.addToDB();
        return code;
    }

    // the code's one period made to cover now
    static CodeDataValidator periodCoveringNow() {
        // After a single newCode, the first stored period is that code's only one.
        CodeDataValidator period = (CodeDataValidator) records(CodeDataValidator.class).get(0);
        Date now = new Date();
        period.setDate_Start(now.getTime());
        period.setDate_End(now.getTime());
        period.setTime_Start(CodeDataValidator.removeTime(now));
        period.setTime_End(CodeDataValidator.addTime(now));
        // Calendar counts weekdays from 1 for Sunday to 7 for Saturday, so a Tuesday gives "03",
        // the two-digit form also used in "02,03" below.
        period.setListChoice("0" + Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        // Saved to the table, since the check gets only the session and parameters, not this
        // object.
        period.updateToDB();
        return period;
    }

    static String check(String device, CodeGenerator code) {
        // The values are URL-decoded by INHttpRequestParams, so "%25" arrives as "%"; the returned
        // text is the device's answer: OK, ERROR or CODE ERROR.
        return new CodeGenerator()._CodeValidator(new INHttpRequestParams("m5_Code=" + device, "cod_Gen=" + code.getCode_Generated()), session);
    }

    @Test
    void startEndsTheLoadTaskAndGivesTheWebDock() throws Exception {
        // With an empty script the host only loads the app: the task ends, the web dock holds one
        // menu of two forms, and there is no mobile dock.
        assertEquals("load IncAppCodeGenerator: TASK_END\ncodes \"Menù Codici\"\n  codes_gen \"Generatore\" -> FrmCodeGenerated\n"
                + "  device_code \"Codici Device\" -> FrmM5Devices\nno mobile dock\n", host(""));
    }

    @Test
    void devicesAreSavedAfterTheQuestion() throws Exception {
        // Saves M5A answering s, adds M5B answering y, renames row 1 Ingresso with s, then Nulla
        // with n. Both s and y save, while n prints nothing saved and keeps Ingresso.
        String screen = host("open device_code\nclick bt_salva code_M5Device=M5A m5_Description=Porta\ns\nnew dblm5devices\n"
                + "click bt_salva code_M5Device=M5B m5_Description=Cancello\ny\nselect dblm5devices 1\n"
                + "click bt_salva m5_Description=Ingresso\ns\nclick bt_salva m5_Description=Nulla\nn\n");
        assertTrue(screen.endsWith("nothing saved\n== Dispositivi\nlist dblm5devices: key | Codice | Descrizione\n> 1 | M5A | Ingresso\n  2 | M5B | Cancello\n"
                + "(0,0) LEFT\n  Codice [code_M5Device] = M5A\n  Descrizione [m5_Description] = Ingresso\n(0,2) RIGHT\n  button bt_salva \"Salva\"\n"));
        assertEquals("Ingresso", ((M5Devices) records(M5Devices.class).get(0)).getM5_Description());
    }

    @Test
    void aNewCodeListsTheSavedDevicesAndRefusesATypedCode() throws Exception {
        String screen = host("open device_code\nclick bt_salva code_M5Device=M5A m5_Description=Porta\ns\nopen codes_gen\n"
                + "click bt_salva code_Generated=A0000\nclick bt_salva short_description=Ingresso listChoiceDevice=M5A\n");
        CodeGenerator code = (CodeGenerator) records(CodeGenerator.class).get(0);
        // The typed code is refused, the list shows the code the app generated, and the device
        // choice offers M5A labelled with its description.
        assertTrue(screen.contains("code_Generated is not editable"));
        assertTrue(screen.contains("> 1 | " + code.getCode_Generated() + " | Ingresso\n"));
        assertTrue(screen.contains("[listChoiceDevice] = M5A items {M5A=Porta}\n"));
    }

    @Test
    void eachNewCodeIsUniqueAndGetsItsFirstPeriod() {
        CodeGenerator first = newCode();
        // One of A, B or C followed by four digits, for example B0412.
        assertTrue(first.getCode_Generated().matches("[ABC]\\d{4}"));
        assertNotEquals(first.getCode_Generated(), newCode().getCode_Generated());
        CodeDataValidator period = (CodeDataValidator) records(CodeDataValidator.class).get(0);
        // Joining key and code compares both at once: the first period carries the first code's id
        // and code.
        assertEquals(first.getId_CodeGenerator() + first.getCode_Generated(), period.getId_CodeGenerator() + period.getCode_Generated());
    }

    @Test
    void periodsOfTheSelectedCodeAreAddedEditedAndDeleted() throws Exception {
        // Saves code Ingresso, opens its periods, presses new on both lists, selects code 1 and
        // adds a period, saves period 2 with dates and days 02,03, then deletes period 1.
        String screen = host("open codes_gen\nclick bt_salva short_description=Ingresso\nclick bt_tempo_validita\nnew db_Cod_generator\n"
                + "new dblcodedatavalidator\nselect db_Cod_generator 1\nnew dblcodedatavalidator\nselect dblcodedatavalidator 2\n"
                + "click bt_salva date_Start=2026-01-01 date_End=2026-12-31 listChoice=02,03\ndelete dblcodedatavalidator 1\n");
        // Checks only that the period list showed a row 1 and that some step printed ERROR.
        assertTrue(screen.contains("Giorni\n  1 | ") && screen.contains("\nERROR\n"));
        List<INAbstractRecordObject> periods = records(CodeDataValidator.class);
        CodeDataValidator period = (CodeDataValidator) periods.get(0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Period 2 of code 1 alone remains; the dates are stored at 00:00:00 and 23:59:59, so both
        // whole days are covered.
        assertEquals("1 2 1 02,03 2026-01-01 00:00:00 2026-12-31 23:59:59", periods.size() + " " + period.getId_CodeDataValidator() + " "
                + period.getId_CodeGenerator() + " " + period.getListChoice() + " " + format.format(period.getDate_Start()) + " " + format.format(period.getDate_End()));
    }

    @Test
    void theDeviceCallAnswersOkInsideAPeriodAndRefusesOtherMethods() throws Exception {
        CodeGenerator code = newCode();
        periodCoveringNow();
        // The call inside the period answers OK. getCode_Generated is refused because it is not
        // exposed on the web.
        assertTrue(host("call CodeGenerator _CodeValidator m5_Code=M5A cod_Gen=" + code.getCode_Generated() + "\ncall CodeGenerator getCode_Generated\n")
                .endsWith("\nOK\nrefused: getCode_Generated is not exposed on the web\n"));
    }

    @Test
    void theDeviceCallAnswersErrorWhenTheWeekdayDatesOrHoursLeaveNowOut() {
        CodeGenerator code = newCode();
        long now = System.currentTimeMillis(), hour = 3600000;
        // Each change moves one condition off now: the weekday to the next (% 7 + 1 turns Saturday
        // 7 into 1, Tuesday 3 into 4), the range ending yesterday, the range starting tomorrow, or
        // hours one to two ahead.
        List<Consumer<CodeDataValidator>> outside = List.of(
                period -> period.setListChoice("0" + (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7 + 1)),
                period -> period.setDate_End(now - 24 * hour),
                period -> period.setDate_Start(now + 24 * hour),
                period -> { period.setTime_Start(now + hour); period.setTime_End(now + 2 * hour); });
        for (Consumer<CodeDataValidator> change : outside) {
            // A fresh covering period per change, so each ERROR comes from that one condition
            // only.
            CodeDataValidator period = periodCoveringNow();
            change.accept(period);
            period.updateToDB();
            assertEquals("ERROR", check("M5A", code));
        }
    }

    @Test
    void theDeviceCallAnswersCodeErrorForADeviceNotEnabled() {
        CodeGenerator code = newCode();
        periodCoveringNow();
        // Only the device is wrong here: another name, "%" decoded from "%25", the prefix alone
        // and an empty name all get CODE ERROR, not the ERROR of a period miss.
        assertEquals("CODE ERROR", check("M5B", code));
        assertEquals("CODE ERROR", check("%25", code));
        assertEquals("CODE ERROR", check("M5", code));
        assertEquals("CODE ERROR", check("", code));
    }
}
