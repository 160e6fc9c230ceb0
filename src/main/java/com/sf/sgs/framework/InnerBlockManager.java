package com.sf.sgs.framework;

import android.content.Context;

import com.qihoo360.replugin.RePlugin;
import com.sf.sgs.Logger;
import com.sf.sgs.framework.protocol.IBlock;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * 模块管理类
 */
public class InnerBlockManager implements IBlockManager {
    /**
     * 插件内模块客户端类的全限定名
     */
    private final static String CURRENTBLOCKID = "com.sf.sgs.framework.protocol.InnerBlockClient";
    private final HashMap<String, Object> mParams;
    private IBlock mBlockProxy;
    private boolean isBlockAvailable;


    private Object[] mHostParamsObj;

    private InnerBlockManager() {
        this.mParams = new HashMap<>();
    }

    public static InnerBlockManager getInstance() {
        return InnerBlockManagerHolder.INSTANCE;
    }

    /**
     * 是否为可用模块
     *
     * @return true时代表可用， false 代表不可用或未安装
     */
    @Override
    public boolean isBlockAvailable() {
        return this.isBlockAvailable;
    }

    /**
     * 创建模块实例时的参数
     *
     * @param key   key
     * @param param value
     */
    @Override
    public void addParamOnCreateBlock(String key, Object param) {
        this.mParams.put(key, param);
    }

    /**
     * @param hostParamsObj 创建模块时传递的额外对象参数
     */
    @Override
    public void setObjParamOnCreateBlock(Object... hostParamsObj) {
        this.mHostParamsObj = hostParamsObj;
    }

    /**
     * 初始化，在需要使用该功能的地方调用初始化接口
     */
    public synchronized void init(String pluginName) {
        if (RePlugin.isPluginInstalled(pluginName)) {
            Context pluginContext = RePlugin.fetchContext(pluginName);
            Logger.d("创建插件上下文：" + pluginContext);
            ClassLoader pluginCL = RePlugin.fetchClassLoader(pluginName);
            // 尝试获取代理实例
            IBlock proxy = this.getInnerBlock(pluginCL);
            this.isBlockAvailable = this.initBlock(proxy);
        } else {
            this.isBlockAvailable = false;
        }
    }

    /**
     * 获取插件内模块的实例代理
     *
     * @return IBlock
     */
    @Override
    public IBlock getPluginProxy() {
        return this.mBlockProxy;
    }


    /**
     * 保存代理实例并调用其onCreate进行初始化
     *
     * @param instance  模块实例
     * @return 是否创建成功
     */
    private boolean initBlock(IBlock instance) {
        this.mBlockProxy = instance;
        if (null == mBlockProxy) {
            return false;
        }
        ClassLoader hostCL = this.getClass().getClassLoader();
        return this.mBlockProxy.onCreate(
                hostCL,
                this.mParams,
                this.mHostParamsObj);
    }

    /**
     * 将代理对象转换为接口对象返回，主要避免在不同classLoader下因类型无法识别导致转换失败。
     *
     * @param blockCL 插件ClassLoader
     * @return IBlock
     */
    private IBlock getInnerBlock(ClassLoader blockCL) {
        /* 通过反射构造InnerBlockClient的实例 */
        Object blockClient = null;
        try {
            Class<?> clientClass = blockCL.loadClass(CURRENTBLOCKID);
            Constructor<?> constructor = clientClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            blockClient = constructor.newInstance();
        } catch (Exception e) {
            Logger.w(CURRENTBLOCKID + " create blockClient failed", e);
        }
        if (blockClient == null) {
            return null;
        }
        /* 通过动态代理将object转成IBlock的实现 */
        return (IBlock) Proxy.newProxyInstance(
                IBlock.class.getClassLoader(),
                new Class[]{IBlock.class},
                new BlockClientHandler(blockClient));
    }

    /**
     * 代理处理器
     */
    private static class BlockClientHandler implements InvocationHandler {

        private final Object mBlockClient;
        private final Map<Class, Object> mElementaryDefaultValue;

        private BlockClientHandler(Object client) {
            mElementaryDefaultValue = new HashMap<Class, Object>(8);
            mElementaryDefaultValue.put(byte.class, Byte.valueOf("0"));
            mElementaryDefaultValue.put(short.class, Short.valueOf("0"));
            mElementaryDefaultValue.put(int.class, Integer.valueOf(0));
            mElementaryDefaultValue.put(long.class, Long.valueOf(0L));
            mElementaryDefaultValue.put(float.class, Float.valueOf(0.0F));
            mElementaryDefaultValue.put(double.class, Double.valueOf(0.0D));
            mElementaryDefaultValue.put(boolean.class, Boolean.valueOf(false));
            mElementaryDefaultValue.put(char.class, Character.valueOf('\u0000'));
            mBlockClient = client;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            Object result = null;
            String methodName = null;
            Class<?> returnClass = null;
            try {
                methodName = method.getName();
                returnClass = method.getReturnType();
                if (null != mBlockClient) {
                    Class<?>[] params = method.getParameterTypes();
                    Method blockMethod = mBlockClient.getClass().getMethod(methodName, params);
                    result = blockMethod.invoke(mBlockClient, args);
                } else
                    Logger.d("method:" + methodName + " invoke failed, mBlockClient is null");
            } catch (Throwable e) {
                Logger.w("In BlockManager: method:" + methodName + " invoke failed", e);
            }
            if (result == null && returnClass != null) {
                result = mElementaryDefaultValue.get(returnClass);
            }
            return result;
        }
    }

    private static class InnerBlockManagerHolder {
        private static final InnerBlockManager INSTANCE = new InnerBlockManager();
    }
}
