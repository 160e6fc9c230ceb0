/*
 * Abstract holder pairing a name and description with a typed payload; the constructor overwrites
 * the empty-string defaults, even with null.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.model.appupdate;

public abstract class DataModel<T> {
    public String name = "";
    public String depict = "";
    public T object ;

    public DataModel(String name , String depoct , T object){
        this.name = name ;
        this.depict = depoct ;
        this.object = object ;
    }
}
