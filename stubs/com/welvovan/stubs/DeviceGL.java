package com.welvovan.stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's GPU: a GL10 whose every call does nothing and returns its type's
 * default. GLSurfaceView calls no renderer under Robolectric, so the start and the tests hand
 * this to the renderer themselves.
 */
public final class DeviceGL
{
	public static GL10 create()
	{
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args)
			{
				Class<?> type = method.getReturnType();
				if (type == int.class)
					return 0;
				if (type == boolean.class)
					return false;
				// glGetString gives null here, where a device's GL returns a string.
				return null;
			}
		});
	}
}
