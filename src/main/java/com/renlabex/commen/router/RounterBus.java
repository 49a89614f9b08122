/*
 * Works through a JDK dynamic proxy. Every call on the returned object lands in one
 * InvocationHandler, which reads the called method's annotations and returns a new Intent for the
 * caller to start. Nothing is cached between calls.
 */
package com.renlabex.commen.router;

import android.content.Intent;
import android.net.Uri;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Router: getRounter gives an implementation of a route interface (RounterApi) whose methods
 * build an ACTION_VIEW Intent for their @RounterUri, with each argument as a string extra named
 * by its @RounterParam.
 */
public class RounterBus {

    @SuppressWarnings("unchecked")
    public static <T> T getRounter(Class<T> clazz) {
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Methods declared on Object, such as toString or hashCode, run against
                        // the handler itself instead of building an Intent.
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        RounterUri rounterUri = method.getAnnotation(RounterUri.class);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Without @RounterUri the Intent keeps its action but has no data.
                        if (rounterUri != null) {
                            intent.setData(Uri.parse(rounterUri.value()));
                        }
                        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                        // For a method with no parameters, args is null, but this loop does not
                        // run, so args is never read.
                        for (int i = 0; i < parameterAnnotations.length; i++) {
                            for (Annotation annotation : parameterAnnotations[i]) {
                                if (annotation instanceof RounterParam) {
                                    // Each argument is stringified: an int 7 under
                                    // @RounterParam("id") becomes extra "id" = "7", and a null
                                    // argument is put as a null String extra. Parameters without
                                    // @RounterParam are left out.
                                    intent.putExtra(((RounterParam) annotation).value(),
                                            args[i] == null ? null : String.valueOf(args[i]));
                                }
                            }
                        }
                        // This Intent is returned for every route call, so route methods must
                        // declare Intent or a supertype as their return type.
                        return intent;
                    }
                });
    }
}
