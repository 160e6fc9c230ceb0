package androidx.databinding;

/**
 * The app's generated merged binder mapper (written in the form the data-binding compiler generates; no
 * compiler runs in this build). DataBindingUtil creates it. Each module's mapper is named by package and
 * loaded by name the first time a layout is not found among the mappers already loaded.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("androidx.databinding.library.baseAdapters");
    addMapper("com.elmelix.assist");
    addMapper("com.elmelix.base");
    addMapper("com.elmelix.basestore");
    addMapper("com.elmelix.bluetooth");
    addMapper("com.elmelix.identification");
    addMapper("com.elmelix.next.comcourier");
    addMapper("com.elmelix.next.dyncomfun");
    addMapper("com.elmelix.next.excel");
    addMapper("com.elmelix.next.funintroduce");
    addMapper("com.elmelix.next.nfcforidr");
    addMapper("com.elmelix.next.ocrforidr");
    addMapper("com.elmelix.next.opsconfig");
    addMapper("com.elmelix.next.scanble");
    addMapper("com.elmelix.next.verify");
    addMapper("com.elmelix.next.vision");
    addMapper("com.elmelix.sfac");
    addMapper("com.elmelix.speed");
    addMapper("com.elmelix.thirdtaskplatform");
    addMapper("com.elmelix.unite.business");
    addMapper("com.elmelix.unite.comuser");
    addMapper("com.elmelix.unite.digitalplatform");
    addMapper("com.elmelix.unite.feedback");
    addMapper("com.elmelix.unite.fychat");
    addMapper("com.elmelix.unite.h5platform");
    addMapper("com.elmelix.unite.recorder");
    addMapper("com.elmelix.util.toast");
    addMapper("com.elmelix.vehicle");
    addMapper("com.ixrero.stats");
    addMapper("com.reactnativecommunity.webview");
    addMapper("com.sf.appManager.opsconfig");
    addMapper("org.drateren");
  }
}
