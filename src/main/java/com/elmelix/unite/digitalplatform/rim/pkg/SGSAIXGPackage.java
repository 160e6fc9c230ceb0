/*
 * Registers the app's native code with React Native: createViewManagers supplies six view managers
 * for JavaScript components, and createNativeModules builds the native modules that JavaScript
 * calls by name. Every module receives the ReactApplicationContext passed to that method. Each
 * call builds new instances, so no state carries over from one list to the next. The FYIO entry is
 * the only one chosen at runtime, by a flag read from ZhongTaiOPS while the list is built.
 */
package com.elmelix.unite.digitalplatform.rim.pkg;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.elmelix.next.scanble.rn.BluetoothScanManager;
import com.elmelix.next.scanble.rn.ScanBluetoothModule;
import com.elmelix.unite.digitalplatform.module.sfchat.ZhongTaiChatModule;
import com.elmelix.unite.digitalplatform.rim.module.AddressModule;
import com.elmelix.unite.digitalplatform.rim.module.AndroidProviderModule;
import com.elmelix.unite.digitalplatform.rim.module.AppUtilsModule;
import com.elmelix.unite.digitalplatform.rim.module.AudioModule;
import com.elmelix.unite.digitalplatform.rim.module.DataChangeModule;
import com.elmelix.unite.digitalplatform.rim.module.FlatlistEventModule;
import com.elmelix.unite.digitalplatform.rim.module.GISModule;
import com.elmelix.unite.digitalplatform.rim.module.IDSSModule;
import com.elmelix.unite.digitalplatform.rim.module.InfraRedScanManager;
import com.elmelix.unite.digitalplatform.rim.module.MessageModule;
import com.elmelix.unite.digitalplatform.rim.module.NativeUtilModule;
import com.elmelix.unite.digitalplatform.rim.module.PDRouterModule;
import com.elmelix.unite.digitalplatform.rim.module.PointModule;
import com.elmelix.unite.digitalplatform.rim.module.PrinterTemplateModule;
import com.elmelix.unite.digitalplatform.rim.module.CyraBexRouterModule;
import com.elmelix.unite.digitalplatform.rim.module.RNCrossAppEventModule;
import com.elmelix.unite.digitalplatform.rim.module.RNRouterModule;
import com.elmelix.unite.digitalplatform.rim.module.RNSmsAndroidModule;
import com.elmelix.unite.digitalplatform.rim.module.SFComponentManager;
import com.elmelix.unite.digitalplatform.rim.module.SFHttpRequestModule;
import com.elmelix.unite.digitalplatform.rim.module.SFLoggerModule;
import com.elmelix.unite.digitalplatform.rim.module.SFRNMemoryBankModule;
import com.elmelix.unite.digitalplatform.rim.module.SFSiriManager;
import com.elmelix.unite.digitalplatform.rim.module.ScanResultModule;
import com.elmelix.unite.digitalplatform.rim.module.ScanSoundModule;
import com.elmelix.unite.digitalplatform.rim.module.SchedulingInformationModule;
import com.elmelix.unite.digitalplatform.rim.module.StartPageForResultModule;
import com.elmelix.unite.digitalplatform.rim.module.TakeTaskModule;
import com.elmelix.unite.digitalplatform.rim.module.TextRecognitionModule;
import com.elmelix.unite.digitalplatform.rim.module.ToastAndroidModule;
import com.elmelix.unite.digitalplatform.rim.module.TransferNotifyDialogModule;
import com.elmelix.unite.digitalplatform.rim.module.UserInfoManagerModule;
import com.elmelix.unite.digitalplatform.rim.module.WaybillNoUtilModule;
import com.elmelix.unite.digitalplatform.rim.module.YedPayModule;
import com.elmelix.unite.digitalplatform.rim.module.ZhongTaiAILocationModule;
import com.elmelix.unite.digitalplatform.rim.module.ZhongTaiAlertModule;
import com.elmelix.unite.digitalplatform.rim.module.ZhongTaiAuthMudule;
import com.elmelix.unite.digitalplatform.rim.module.ZhongTaiBundleCall;
import com.elmelix.unite.digitalplatform.rim.module.ZhongTaiCityInfoQueryModule;
import com.elmelix.unite.digitalplatform.rim.module.ZhongTaiFSModule;
import com.elmelix.unite.digitalplatform.rim.module.ZhongTaiGenaralBuriedPointModule;
import com.elmelix.unite.digitalplatform.rim.module.ZhongTaiHomePageModule;
import com.elmelix.unite.digitalplatform.rim.module.ZhongTaiLogModule;
import com.elmelix.unite.digitalplatform.rim.module.ZhongTaiOSSMudule;
import com.elmelix.unite.digitalplatform.rim.module.ZhongTaiTimingNotifyModule;
import com.elmelix.unite.digitalplatform.rim.module.ZhongTaiUserProfileModule;
import com.elmelix.unite.digitalplatform.rim.module.ZhongTaiXmfModule;
import com.elmelix.unite.digitalplatform.rim.module.imagepicker.ZhongTaiImagePickerModule;
import com.elmelix.unite.digitalplatform.rim.fyio.FYIOModule;
import com.elmelix.unite.digitalplatform.rim.fyio.FYIOModuleNoOp;
import com.elmelix.unite.digitalplatform.rim.fyio.util.ZhongTaiOPS;
import com.elmelix.unite.digitalplatform.rim.module.lifecycle.LifecycleViewManager;
import com.elmelix.unite.digitalplatform.rim.module.lifecycle.LifecycleViewModule;
import com.elmelix.unite.digitalplatform.rim.module.sfassist.FYAssistModel;
import com.elmelix.unite.digitalplatform.rim.module.sfassist.ZhongTaiSFAssistModule;
import com.elmelix.unite.digitalplatform.rim.module.performance.ZhongTaiAnalysisDataModules;
import com.elmelix.unite.digitalplatform.rim.module.record.RecordingModule;
import com.elmelix.unite.digitalplatform.rim.view.ocr.OCRComponentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * React Native calls both methods when it builds its registries, and names must be unique: React
 * Native rejects a second module that reports a name already taken unless that module allows
 * overriding.
 */
public class SGSAIXGPackage implements ReactPackage {

    /**
     * Arrays.asList returns a fixed-size list, so adding a view manager means editing this call;
     * calling add on the returned list throws UnsupportedOperationException.
     */
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        //添加View管理类
        return Arrays.asList(
                new SFComponentManager(),
                new LifecycleViewManager(),
                new OCRComponentManager(),
                new SFSiriManager(),
                new InfraRedScanManager(),
                new BluetoothScanManager()
        );
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {

        // A growable ArrayList, unlike the view manager list, so the conditional FYIO entry can be
        // appended after the fixed ones.
        List<NativeModule> modules = new ArrayList<>();

        // The entries from here on are added on every build, whatever the runtime flags, each
        // constructed with the same context.
        modules.add(new SFHttpRequestModule(reactContext));
        modules.add(new UserInfoManagerModule(reactContext));
        modules.add(new ScanResultModule(reactContext));
        modules.add(new SFLoggerModule(reactContext));
        modules.add(new NativeUtilModule(reactContext));
        modules.add(new DataChangeModule(reactContext));
        modules.add(new TakeTaskModule(reactContext));
        modules.add(new RNRouterModule(reactContext));
        modules.add(new StartPageForResultModule(reactContext));
        modules.add(new CyraBexRouterModule(reactContext));
        modules.add(new YedPayModule(reactContext));
        modules.add(new WaybillNoUtilModule(reactContext));
        modules.add(new AppUtilsModule(reactContext));
        modules.add(new AddressModule(reactContext));
        modules.add(new TextRecognitionModule(reactContext));
        modules.add(new TransferNotifyDialogModule(reactContext));
        modules.add(new PrinterTemplateModule(reactContext));
        modules.add(new ScanSoundModule(reactContext));
        modules.add(new ToastAndroidModule(reactContext));
        modules.add(new PointModule(reactContext));
        modules.add(new RNCrossAppEventModule(reactContext));
        modules.add(new RecordingModule(reactContext));
        modules.add(new RNSmsAndroidModule(reactContext));
        modules.add(new PDRouterModule(reactContext));
        modules.add(new GISModule(reactContext));
        modules.add(new MessageModule(reactContext));
        modules.add(new AndroidProviderModule(reactContext));
        modules.add(new ZhongTaiAILocationModule(reactContext));
        modules.add(new ZhongTaiOSSMudule(reactContext));
        modules.add(new ZhongTaiTimingNotifyModule(reactContext));
        modules.add(new ZhongTaiCityInfoQueryModule(reactContext));
        modules.add(new ZhongTaiImagePickerModule(reactContext));
        modules.add(new ZhongTaiFSModule(reactContext));
        modules.add(new ZhongTaiBundleCall(reactContext));
        modules.add(new ZhongTaiAuthMudule(reactContext));
        modules.add(new ZhongTaiLogModule(reactContext));
        modules.add(new ZhongTaiHomePageModule(reactContext));
        // Imported from the sfchat package rather than rim.module, but registered in the same way
        // as the entries around it.
        modules.add(new ZhongTaiChatModule(reactContext));
        modules.add(new ZhongTaiUserProfileModule(reactContext));
        modules.add(new IDSSModule(reactContext));
        modules.add(new FlatlistEventModule(reactContext));
        modules.add(new ZhongTaiGenaralBuriedPointModule(reactContext));
        modules.add(new SchedulingInformationModule(reactContext));
        modules.add(new ZhongTaiXmfModule(reactContext));
        modules.add(new ZhongTaiAnalysisDataModules(reactContext));
        modules.add(new ZhongTaiAlertModule(reactContext));
        modules.add(new SFRNMemoryBankModule(reactContext));
        modules.add(new AudioModule(reactContext));
        // Comes from the same lifecycle package as LifecycleViewManager; the two are registered
        // separately, one here as a module and one in createViewManagers.
        modules.add(new LifecycleViewModule(reactContext));
        modules.add(new FYAssistModel(reactContext));
        modules.add(new ZhongTaiSFAssistModule(reactContext));
        // Comes from the same scanble.rn package as the BluetoothScanManager view manager, which
        // is registered in createViewManagers.
        modules.add(new ScanBluetoothModule(reactContext));
        // The FYIO tracking module when OPS turns it on, otherwise its no-op twin under the same name.
        modules.add(ZhongTaiOPS.ZhongTaiIOSwitch() ? new FYIOModule(reactContext) : new FYIOModuleNoOp(reactContext));

        // The list is new on every call, so the FYIO flag is read once per build, and a change to
        // it takes effect only when React Native builds its modules again.
        return modules;
    }
}
