/*
 * Supplies the application's web dock and menu factory to the host framework, and records the
 * session it is given. getWebIncDock binds the shared menu factory to the incoming session and to
 * this class's canonical name. It then builds the dock once through CreateWebDock: a single top
 * menu whose two entries each open a form. Later calls return that same dock object. No mobile
 * dock is offered, and load does nothing beyond storing the session and marking its task finished.
 */
package com.obbelix;

import com.inceptium.core.app.InceptiumApp;
import com.inceptium.core.task.INTASK_STATUS;
import com.inceptium.core.task.INTask;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.action.event.INActionEvt_ShowComponent;
import com.inceptium.gui.menu.INDock;
import com.inceptium.gui.menu.INMenu;
import com.inceptium.gui.menu.INMenu_Factory;
import com.obbelix.form.FrmCodeGenerated;
import com.obbelix.form.FrmM5Devices;

public class IncAppCodeGenerator extends InceptiumApp {

    /**
     * Shared by dock building and getWebIncMenuFactory, so the factory handed out is the one
     * getWebIncDock configured.
     */
    private final INMenu_Factory factoryMenu = new INMenu_Factory();
    /**
     * Built lazily on the first getWebIncDock call and reused by every later call.
     */
    private INDock dockWeb = null;
    private final INDock dockMobile = new INDock();
    private INWebSession web_session = null;

    public void load(INTask task, INWebSession web_session) {
        this.web_session = web_session;
        // Ends the task at once, as loading needs no further work.
        task.setCurrentStatus(INTASK_STATUS.TASK_END);
    }

    @Override
    public void close(INTask task) {

    }

    /**
     * ----------------------------------------------------------------------
     * Return tipo: INDock Descrizione: Viene restituito la definizione della
     * Dock dell'applicazione incAppCodeGenerator tipo: INDock destinato al
     * dispositivo Web.
     * ----------------------------------------------------------------------
     * @param inws
     * @return INDock
     */
    @Override
    public INDock getWebIncDock(INWebSession inws) {
        this.web_session = inws;
        this.factoryMenu.setWeb_session(inws);
        // Session and object id are set on each call, even when the dock already exists and is not
        // rebuilt.
        this.factoryMenu.setObjectID(IncAppCodeGenerator.class.getCanonicalName());

        this.CreateWebDock();
        return this.dockWeb;
    }

    /**
     * ---------------------------------------------------------------------
     * Description: definizione dell'interfaccia grafica WEB
     * ---------------------------------------------------------------------
     */
    private void CreateWebDock() {
        // This guard means the dock and its menus are built only once; the else branch just
        // returns.
        if (this.dockWeb == null) {
            this.dockWeb = new INDock();

            INMenu codes = this.factoryMenu.createNewMenu("codes", "Menù Codici", 250, true);
            INMenu codes_gen = this.factoryMenu.createNewMenu("codes_gen", "Generatore", 200, true);
            INMenu device_code = this.factoryMenu.createNewMenu("device_code", "Codici Device", 200, true);

            //definizione menu
            codes.addChildren(codes_gen);
            codes.addChildren(device_code);

            //definizione azioni menu
            codes_gen.setActionEvent(new INActionEvt_ShowComponent(FrmCodeGenerated.class));
            device_code.setActionEvent(new INActionEvt_ShowComponent(FrmM5Devices.class));

            //creazione menu            
            this.dockWeb.addDockMenu(codes);

        } else {
            return;
        }

    }

    /**
     *
     * Nessuna Dock destinata al dispositivo Mobile.
     *
     */
    @Override
    public INDock getMobileIncDock(INWebSession web_session) {
        return null;
    }

    @Override
    public INMenu_Factory getWebIncMenuFactory() {
        return this.factoryMenu;
    }

}
