/*
 * Builds an Intent for the material-template web screen and launches it. Unlike ComWebManager, it
 * finds the activity by action string rather than by class, sets no flags, carries fewer extras,
 * and passes the JS interface as a single string. The Builder gathers options, and build() copies
 * them into the Intent once, with null strings replaced by empty strings.
 */
package com.elmelix.unite.h5platform.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MaterialWebManager {
    /**
     * Built once in the constructor and reused by both launch methods.
     */
    private Intent mIntent;

    private MaterialWebManager(Builder builder) {
        mIntent = new Intent();
        // No FLAG_ACTIVITY_NEW_TASK is set, so startActivity needs an Activity context; Android
        // requires that flag when starting from other contexts.
        mIntent.setAction(ComWebConstans.ACTION_MATERIALWEBACTIVITY);
        mIntent.putExtra(ComWebConstans.TITLENAME, builder.getTitle()!=null?builder.getTitle():ComWebConstans.EMPTY);
        mIntent.putExtra(ComWebConstans.LOCALHTML, builder.getLocalHtml()!=null? builder.getLocalHtml():ComWebConstans.EMPTY);
        mIntent.putExtra(ComWebConstans.CANBACK, builder.isCanback());
        mIntent.putExtra(ComWebConstans.SERVICEID, builder.getServiceId()!=null?builder.getServiceId():ComWebConstans.EMPTY);
        mIntent.putExtra(ComWebConstans.ADDPARAM, builder.getAddParam()!=null?builder.getAddParam():ComWebConstans.EMPTY);
        // Always written, as "" when unset, unlike ComWebManager, which skips this extra when no
        // map is set.
        mIntent.putExtra(ComWebConstans.JSINTERFACE, builder.getJsInterface()!=null?builder.getJsInterface():ComWebConstans.EMPTY);
		// False unless setNeedPrinter(true) was called.
		mIntent.putExtra(ComWebConstans.NEEDPRINTER, builder.isNeedPrinter());
    }

    public void startActivity(Context context) {
        context.startActivity(mIntent);
    }

    public void startActivityForResult(Activity context, int requestCode) {
        context.startActivityForResult(mIntent, requestCode);
    }

    public static class Builder {

        private String       title;
        private String       localHtml;
        private String       addParam;
        private String       serviceId;
        /**
         * Starts true, so going back is allowed unless turned off.
         */
        private boolean      canback = true;
        private String 		 jsInterface;
		private boolean      needPrinter;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setServiceId(String serviceId) {
            this.serviceId = serviceId;
            return this;
        }


        public Builder setAddParam(String addParam) {
            this.addParam = addParam;
            return this;
        }

        public Builder setLocalHtml(String localHtml) {
            this.localHtml = localHtml;
            return this;
        }

        public Builder setCanback(boolean canback) {
            this.canback = canback;
            return this;
        }

		public Builder setNeedPrinter(boolean needPrinter){
			this.needPrinter = needPrinter;
			return this;
		}

		public boolean isNeedPrinter() {
			return needPrinter;
		}

        public MaterialWebManager build() {
            return new MaterialWebManager(this);
        }


        public String getTitle() {
            return title;
        }

        public String getServiceId() {
            return serviceId;
        }


        public String getAddParam() {
            return addParam;
        }

        public String getLocalHtml() {
            return localHtml;
        }

        public boolean isCanback() {
            return canback;
        }


        /**
         * Returns void, so this call can't be chained with the other setters. Call it on the
         * Builder on its own before build().
         */
        public void setJsInterface(String jsInterface) {
            this.jsInterface = jsInterface;
        }

        public String getJsInterface() {
            return jsInterface;
        }

    }

}
