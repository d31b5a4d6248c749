/*
 * CC component "ComponentApp" that hands every action to AppFunctionEnum and forces four actions
 * onto the main thread.
 */
package com.jalralio.util.app;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.IComponent;
import com.billy.cc.core.component.IMainThread;

//应用模块
public class ComponentApp implements IComponent, IMainThread {
  @Override
  public String getName() {
    return "ComponentApp";
  }

  @Override
  public boolean onCall(CC cc) {
    // Unmatched action names resolve to UNKNOWN, so this call never dereferences null.
    return AppFunctionEnum.getValueByAction(cc.getActionName()).callbackJsData(cc);
  }

  @Override
  public Boolean shouldActionRunOnMainThread(String actionName, CC cc) {
    switch (actionName) {
      case "RequestPermission":
      case "SetPermission":
      case "SaveImage":
      case "TalkQQ":
        return Boolean.TRUE;
      default:
        // Returning null leaves the thread choice for other actions to the CC framework's default.
        return null;
    }
  }
}
