/*
 * Declares the Dagger injector for the NFC card-writing activity. It draws on NFCWriteCardModule
 * and PatrolAppModule and requires an AppComponent dependency.
 */
package hik.bussiness.fp.fppphone.patrol.di.component;

import dagger.Component;

import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.patrol.di.module.NFCWriteCardModule;
import hik.bussiness.fp.fppphone.patrol.ui.activity.NFCWriteCardActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(
    modules = {NFCWriteCardModule.class, PatrolAppModule.class},
    dependencies = {AppComponent.class}
)
public interface NFCWriteCardComponent {

  // Populates the activity's injected fields, so call it before the activity reads them.
  void inject(NFCWriteCardActivity nfcWriteCardActivity);
}
