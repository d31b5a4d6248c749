/*
 * Registers the QR features as a CC component named "ComponentQR" after its class, handing each
 * call to the matching QrFunctionEnum handler and asking only for the Scan action to run on the
 * main thread.
 */
package com.jalralio.qr.cc;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.IComponent;
import com.billy.cc.core.component.IMainThread;

public class ComponentQR implements IComponent,IMainThread {
    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public boolean onCall(CC cc) {
        return QrFunctionEnum.getValueByAction(cc.getActionName()).callbackJsData(cc);
    }

    @Override
    public Boolean shouldActionRunOnMainThread( String componentName, CC cc) {
        if(cc.getActionName().equals("Scan")){
            return true;
        }
        return null;
    }
}
