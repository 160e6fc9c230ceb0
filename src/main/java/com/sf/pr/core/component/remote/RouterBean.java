/*
 * Carries routing data for a screen jump: the action, a waybill number, a task id, a context and
 * loose extension values. Instances come only from builder(action). The Builder collects fields
 * through chained setters and copies them into a new bean in build(). The bean's own setters allow
 * later changes. The extension getters return their value cast to whatever type the caller assigns
 * it to.
 */
package com.sf.pr.core.component.remote;

import android.content.Context;

import java.util.List;

public class RouterBean {

    private String waybillNo; //单号
    private String taskId;//任务ID

    /**
     * Holds the Context passed in as a strong reference for as long as the bean itself is
     * reachable.
     */
    private Context context;
    private String action;      //跳转界面
    private Object ext1;        //扩展参数
    private Object ext2;        //扩展参数
    private Object ext3;        //扩展参数
    private Object ext4;        //扩展参数
    private Object ext5;        //扩展参数
    /**
     * Stored by reference: the setter keeps the caller's own list, so changes made to that list
     * afterwards show up here.
     */
    private List<Object> objectList;    //扩展参数

    /**
     * Private, so beans can only be created through Builder.build within this class.
     */
    private RouterBean() {
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * The cast to T is unchecked and erased to Object, so it does not throw inside this try. A
     * wrong type throws ClassCastException where the caller assigns the result instead, e.g.
     * String s = bean.getExt1() when ext1 holds an Integer. A null field simply returns null.
     */
    public <T> T getExt1() {
        try {
            return (T) ext1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setExt1(Object ext1) {
        this.ext1 = ext1;
    }

    public <T> T getExt2() {
        try {
            return (T) ext2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setExt2(Object ext2) {
        this.ext2 = ext2;
    }

    public <T> T getExt3() {
        try {
            return (T) ext3;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setExt3(Object ext3) {
        this.ext3 = ext3;
    }

    public <T> T getExt4() {
        try {
            return (T) ext4;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setExt4(Object ext4) {
        this.ext4 = ext4;
    }

    public <T> T getExt5() {
        try {
            return (T) ext5;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setExt5(Object ext5) {
        this.ext5 = ext5;
    }

    public List<Object> getObjectList() {
        return objectList;
    }

    public void setObjectList(List<Object> objectList) {
        this.objectList = objectList;
    }


    /**
     * Starts a builder with the action preset. No check is made, so a null action passes straight
     * through to the built bean.
     */
    public static Builder builder(String action) {
        return new Builder(action);
    }

    /**
     * Mirrors every bean field one for one; each setter returns this, so calls can be chained
     * before build.
     */
    public static class Builder {

        private String waybillNo; //单号
        private String taskId;//任务ID

        private Context context;
        private String action;      //跳转界面
        private Object ext1;        //扩展参数
        private Object ext2;        //扩展参数
        private Object ext3;        //扩展参数
        private Object ext4;        //扩展参数
        private Object ext5;        //扩展参数
        private List<Object> objectList;    //扩展参数

        /**
         * The action given here can still be replaced by setAction at any point before build.
         */
        public Builder(String action) {
            this.action = action;
        }

        public String getWaybillNo() {
            return waybillNo;
        }

        public Builder setWaybillNo(String waybillNo) {
            this.waybillNo = waybillNo;
            return this;
        }

        public String getTaskId() {
            return taskId;
        }

        public Builder setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Context getContext() {
            return context;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public String getAction() {
            return action;
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        /**
         * Same erased cast as the bean's getters: a type mismatch surfaces where the caller
         * assigns the result, not inside this method.
         */
        public <T> T getExt1() {
            try {
                return (T) ext1;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public Builder setExt1(Object ext1) {
            this.ext1 = ext1;
            return this;
        }

        public <T> T getExt2() {
            try {
                return (T) ext2;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public Builder setExt2(Object ext2) {
            this.ext2 = ext2;
            return this;
        }

        public <T> T getExt3() {
            try {
                return (T) ext3;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public Builder setExt3(Object ext3) {
            this.ext3 = ext3;
            return this;
        }

        public <T> T getExt4() {
            try {
                return (T) ext4;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public Builder setExt4(Object ext4) {
            this.ext4 = ext4;
            return this;
        }

        public <T> T getExt5() {
            try {
                return (T) ext5;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        public Builder setExt5(Object ext5) {
            this.ext5 = ext5;
            return this;
        }

        public List<Object> getObjectList() {
            return objectList;
        }

        /**
         * The list is kept as given, not copied, and build hands that same list on to the bean.
         */
        public Builder setObjectList(List<Object> objectList) {
            this.objectList = objectList;
            return this;
        }

        /**
         * Copies each field into a fresh bean through its setters. The builder keeps its own
         * values afterwards, so calling build twice gives two beans that share the same context,
         * extension objects and list. For example, builder("a").setTaskId("1") built twice yields
         * two separate beans, both with taskId "1" and action "a".
         */
        public RouterBean build() {
            RouterBean routerBean = new RouterBean();
            routerBean.setWaybillNo(waybillNo);
            routerBean.setTaskId(taskId);
            routerBean.setContext(context);
            routerBean.setAction(action);
            routerBean.setExt1(ext1);
            routerBean.setExt2(ext2);
            routerBean.setExt3(ext3);
            routerBean.setExt4(ext4);
            routerBean.setExt5(ext5);
            routerBean.setObjectList(objectList);
            return routerBean;
        }


    }
}
