/*
 * Chooses which RNInstance class serves a bundle name by reflection, falling back to the base
 * class. A class whose name is the package plus "RNInstance" plus the name is looked up and built
 * through its String constructor. Any failure, Errors included, leaves the instance null, and the
 * finally block then substitutes a plain RNInstance. As a result the method never returns null.
 */
package com.elmelix.unite.digitalplatform.rim.instance.factory;

import com.elmelix.unite.digitalplatform.rim.instance.RNInstance;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * For example, name "Foo" resolves to com.elmelix.unite.digitalplatform.rim.instance.RNInstanceFoo.
 * That class needs a public constructor taking the name as a String.
 */
public class RNInstanceFactory {
    private static final String ClassPrefix = "RNInstance";
    private static final String ClassPackageName = "com.elmelix.unite.digitalplatform.rim.instance";
    public static RNInstance createRNInstance(String name){
        // With an empty name the class name is the base class itself, so reflection builds a plain
        // RNInstance("").
        String className = ClassPackageName + "." + ClassPrefix + name;
        RNInstance instance = null;
        // 找不到或无法创建对应的实例类时，回退到默认的 RNInstance
        try{
            Class<?> clazz = Class.forName(className);
            Constructor<?> constructor = clazz.getConstructor(String.class);
            // The cast means the found class must be RNInstance or a subclass; any other type
            // throws ClassCastException, which the Throwable catch takes, and the fallback is
            // used.
            instance = (RNInstance) constructor.newInstance(name);
        }catch (java.lang.InstantiationException e){

        }catch (IllegalAccessException e){

        }catch (ClassNotFoundException e){

        }catch (NoSuchMethodException e){

        }catch (InvocationTargetException e){

        } catch (NoClassDefFoundError error) {

        } catch (Throwable e) {

        } finally {
            DigitalplatformLogUtils.d("[MPReactNative][RNInstanceFactory][createRNInstance] rnName = "+name+" rnInstance = "+(instance == null));
            // The log prints true when reflection failed and the default instance is about to be
            // used.
            if (instance == null)
                instance = new RNInstance(name);
        }
        return instance;
    }
}
