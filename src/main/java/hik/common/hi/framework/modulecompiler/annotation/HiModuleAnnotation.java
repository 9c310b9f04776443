package hik.common.hi.framework.modulecompiler.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares a module: its name and its menus (menuKey[i] goes with menuImage[i] and, when given,
 * menuTabImage[i]). Read at run time by HiModuleManager when the module has no
 * HiModuleInfo$$HiProxy.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HiModuleAnnotation {
    String moduleName();

    String[] menuKey() default {};

    String[] menuImage() default {};

    String[] menuTabImage() default {};
}
