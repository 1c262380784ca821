// Stand-in for the Inceptium host: it loads an application and runs its menu, forms and web calls from standard input.
package com.inceptium.host;

import com.inceptium.core.app.INAppInitClass;
import com.inceptium.core.app.InceptiumApp;
import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.classtodb.SQL_EXECUTE_STATUS;
import com.inceptium.core.classtodb.mysql.INAbstractRecordObject;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.task.INTask;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.action.event.INActionEvt_ShowComponent;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.dataentry.INListChoice;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.form.data.INDataCard;
import com.inceptium.gui.desktop.form.data.INGridPanel;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;
import com.inceptium.gui.menu.INMenu;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Commands, one a line: open MENU_ID, select LIST KEY, new LIST, delete LIST KEY,
 * click BUTTON [field=value ...], call CLASS METHOD [name=value ...].
 */
public class INHost {

    private final INWebSession session;
    private final BufferedReader in;
    private final PrintStream out;
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<InceptiumApp> apps = new ArrayList<>();
    private final List<INStandardDataForm> forms = new ArrayList<>();

    public INHost(INWebSession session, BufferedReader in, PrintStream out) {
        this.session = session;
        this.in = in;
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        new INHost(new INWebSession(), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out).run(args[0]);
    }

    public void run(String initClass) throws Exception {
        INAppInitClass init = (INAppInitClass) Class.forName(initClass).getDeclaredConstructor().newInstance();
        init.init();
        for (String prefix : init.getPackagePrefixToFindNewClass()) {
            Enumeration<URL> roots = getClass().getClassLoader().getResources(prefix.replace('.', '/'));
            while (roots.hasMoreElements()) {
                Path root = Paths.get(roots.nextElement().toURI());
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                        classes.add(Class.forName(prefix + "." + root.relativize(file).toString().replace(File.separatorChar, '.').replace(".class", "")));
                    }
                }
            }
        }
        INTask task = new INTask();
        for (Class<?> cls : classes) {
            if (InceptiumApp.class.isAssignableFrom(cls)) {
                InceptiumApp app = (InceptiumApp) cls.getDeclaredConstructor().newInstance();
                app.load(task, session);
                out.println("load " + cls.getSimpleName() + ": " + task.getCurrentStatus());
                for (INMenu menu : app.getWebIncDock(session).getDockMenus()) {
                    printMenu(menu, "");
                }
                out.println(app.getMobileIncDock(session) == null ? "no mobile dock" : "mobile dock");
                apps.add(app);
            }
        }
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                try {
                    command(line.trim().split("\\s+"));
                } catch (Exception ex) {
                    out.println("error: " + ex);
                }
                if (!forms.isEmpty()) {
                    printScreen(forms.get(forms.size() - 1));
                }
            }
        }
        for (InceptiumApp app : apps) {
            app.close(task);
        }
    }

    private void printMenu(INMenu menu, String indent) {
        out.println(indent + menu.getId() + " \"" + menu.getLabel() + "\"" + (menu.getActionEvent() instanceof INActionEvt_ShowComponent show
                ? " -> " + show.getComponentClass().getSimpleName() : ""));
        for (INMenu child : menu.getChildren()) {
            printMenu(child, indent + "  ");
        }
    }

    private void command(String[] words) throws Exception {
        switch (words[0]) {
            case "open" -> {
                for (InceptiumApp app : apps) {
                    INMenu menu = app.getWebIncMenuFactory().getMenu(words[1]);
                    if (menu != null) {
                        showComponent(menu.getActionEvent());
                    }
                }
            }
            case "select" -> {
                INDBList list = list(words[1]);
                INAbstractRecordObject record = row(list, words[2]);
                list.setSelectedKey(record == null ? "" : words[2]);
                list.getDetailCard().setRecord(record);
            }
            case "new" -> {
                INDBList list = list(words[1]);
                INDataSource dataSource = list.getDataSource();
                if (dataSource.getNewRecordMethod() == null) {
                    list.setSelectedKey("");
                    list.getDetailCard().setRecord(null);
                    return;
                }
                List<String> params = new ArrayList<>();
                for (String param : dataSource.getNewRecordParams().split("&")) {
                    String[] nameList = param.split("=@", 2);
                    params.add(nameList.length == 2 ? nameList[0] + "=" + selectedKey(nameList[1]) : param);
                }
                out.println(call(dataSource.getNewRecordClass(), dataSource.getNewRecordMethod(), params.toArray(new String[0])));
            }
            case "delete" -> {
                INDBList list = list(words[1]);
                INAbstractRecordObject record = row(list, words[2]);
                out.println(!list.isDeleteRecord() ? "delete: not allowed in " + words[1]
                        : record == null ? "delete: no row " + words[2] : "delete: " + record.deleteFromDB());
            }
            case "click" -> click(words[1], Arrays.copyOfRange(words, 2, words.length));
            case "call" -> {
                for (Class<?> cls : classes) {
                    if (cls.getSimpleName().equals(words[1])) {
                        out.println(call(cls, words[2], Arrays.copyOfRange(words, 3, words.length)));
                    }
                }
            }
            default -> out.println("unknown command " + words[0]);
        }
    }

    private void showComponent(Object action) throws Exception {
        INStandardDataForm form = (INStandardDataForm) ((INActionEvt_ShowComponent) action).getComponentClass().getDeclaredConstructor().newInstance();
        form.initComponent(new INHttpRequestParams(), session);
        forms.add(form);
    }

    private String call(Class<?> cls, String methodName, String[] params) throws Exception {
        for (Method method : cls.getMethods()) {
            INAnnClass ann = method.getAnnotation(INAnnClass.class);
            if (method.getName().equals(methodName) && ann != null && ann.exposeOnWeb()) {
                return String.valueOf(method.invoke(cls.getDeclaredConstructor().newInstance(), new INHttpRequestParams(params), session));
            }
        }
        return "refused: " + methodName + " is not exposed on the web";
    }

    private void click(String buttonName, String[] values) throws Exception {
        INStandardDataForm form = forms.get(forms.size() - 1);
        INDataCard card = form.getCard_detail();
        Map<INDataEntryBox, String> typed = new LinkedHashMap<>();
        Object action = null;
        for (INGridPanel panel : card.getPanels().values()) {
            for (Object component : panel.getComponents()) {
                if (component instanceof INButton button && button.getName().equals(buttonName)) {
                    action = button.getActionEvent();
                }
                for (String value : values) {
                    if (component instanceof INDataEntryBox box && value.startsWith(box.getField() + "=")) {
                        if (!box.isEditableBox()) {
                            out.println(box.getField() + " is not editable: nothing saved");
                            return;
                        }
                        typed.put(box, value.substring(box.getField().length() + 1));
                    }
                }
            }
        }
        if (action instanceof INActionEvt_ShowComponent) {
            showComponent(action);
        } else if (action instanceof INActionEvt_UpdateDB update) {
            if (update.isAskQuestion()) {
                out.println(update.getQuestion() + " (s/n)");
                String answer = in.readLine();
                if (answer == null || !answer.trim().matches("[sSyY]")) {
                    out.println("nothing saved");
                    return;
                }
            }
            INAbstractRecordObject record = card.getRecord();
            if (record == null) {
                record = (INAbstractRecordObject) update.getRecordClass().getDeclaredConstructor().newInstance();
                record.setWeb_Session(session);
            }
            for (Map.Entry<INDataEntryBox, String> entry : typed.entrySet()) {
                String field = entry.getKey().getField();
                String type = entry.getKey().getType().name();
                for (Method setter : record.getClass().getMethods()) {
                    if (setter.getName().equals("set" + Character.toUpperCase(field.charAt(0)) + field.substring(1))) {
                        setter.invoke(record, setter.getParameterTypes()[0] != long.class ? URLDecoder.decode(entry.getValue(), StandardCharsets.UTF_8)
                                : type.equals("TEXT") ? Long.parseLong(entry.getValue())
                                : dateFormat(type).parse(entry.getValue()).getTime());
                    }
                }
            }
            String keyField = card.getDataSource().getKeyField();
            SQL_EXECUTE_STATUS status = ((String) value(record, keyField)).isEmpty() ? record.addToDB() : record.updateToDB();
            out.println("saved: " + status);
            if (status == SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
                card.setRecord(record);
                for (Object list : form.getCard_consultation().getComponents()) {
                    if (((INDBList) list).getDetailCard() == card) {
                        ((INDBList) list).setSelectedKey((String) value(record, keyField));
                    }
                }
            }
        } else {
            out.println("no button " + buttonName);
        }
    }

    private INDBList openList(String name) {
        for (int i = forms.size() - 1; i >= 0; i--) {
            for (Object list : forms.get(i).getCard_consultation().getComponents()) {
                if (((INDBList) list).getName().equals(name)) {
                    return (INDBList) list;
                }
            }
        }
        return null;
    }

    private INDBList list(String name) {
        INDBList list = openList(name);
        if (list == null) {
            throw new IllegalArgumentException("no open list " + name);
        }
        return list;
    }

    private String selectedKey(String listName) {
        INDBList list = openList(listName);
        return list == null ? "" : list.getSelectedKey();
    }

    /**
     * The records of the list; in a child list only those of the key selected in its parent list.
     */
    private List<INAbstractRecordObject> rows(INDBList list) throws ReflectiveOperationException {
        INDataSource dataSource = list.getDataSource();
        List<INAbstractRecordObject> rows = new ArrayList<>();
        for (INAbstractRecordObject record : INFactoryRecords.getNewIstance(session).getRecordsObjects("", "", "", dataSource.getRecordClass())) {
            if (dataSource.getParentListName() == null || selectedKey(dataSource.getParentListName()).equals(value(record, dataSource.getParentField()))) {
                rows.add(record);
            }
        }
        return rows;
    }

    private INAbstractRecordObject row(INDBList list, String key) throws ReflectiveOperationException {
        for (INAbstractRecordObject record : rows(list)) {
            if (key.equals(value(record, list.getDataSource().getKeyField()))) {
                return record;
            }
        }
        return null;
    }

    private static Object value(INAbstractRecordObject record, String field) throws ReflectiveOperationException {
        Field declared = record.getClass().getDeclaredField(field);
        declared.setAccessible(true);
        return declared.get(record);
    }

    private static SimpleDateFormat dateFormat(String type) {
        return new SimpleDateFormat(type.equals("DATE") ? "yyyy-MM-dd" : "HH:mm:ss");
    }

    private static String format(Object value, Enum<?> type) {
        return type.name().equals("TEXT") ? String.valueOf(value) : dateFormat(type.name()).format(value);
    }

    private void printScreen(INStandardDataForm form) throws ReflectiveOperationException {
        out.println("== " + form.getTitle());
        for (Object component : form.getCard_consultation().getComponents()) {
            INDBList list = (INDBList) component;
            out.println("list " + list.getName() + ": key" + list.getColumns().stream().map(column -> " | " + column.label()).reduce("", String::concat));
            for (INAbstractRecordObject record : rows(list)) {
                String key = (String) value(record, list.getDataSource().getKeyField());
                StringBuilder row = new StringBuilder((key.equals(list.getSelectedKey()) ? "> " : "  ") + key);
                for (INDBList.Column column : list.getColumns()) {
                    row.append(" | ").append(format(value(record, column.field()), column.type()));
                }
                out.println(row);
            }
        }
        INDataCard card = form.getCard_detail();
        for (Map.Entry<String, INGridPanel> panel : card.getPanels().entrySet()) {
            out.println(panel.getKey() + " " + panel.getValue().getComponentDirection());
            for (Object component : panel.getValue().getComponents()) {
                if (component instanceof INButton button) {
                    out.println("  button " + button.getName() + " \"" + button.getText() + "\"");
                } else if (component instanceof INDataEntryBox box) {
                    out.println("  " + box.getLabel() + " [" + box.getField() + "] = "
                            + (card.getRecord() == null ? "" : format(value(card.getRecord(), box.getField()), box.getType()))
                            + (box instanceof INListChoice choice ? " items " + choice.getItems() : ""));
                }
            }
        }
    }
}
