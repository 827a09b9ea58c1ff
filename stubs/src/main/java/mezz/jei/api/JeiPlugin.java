// Stand-in for JEI API 19: JeiPlugin, the annotation by which the host finds JEI plugins.
package mezz.jei.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JeiPlugin {
}
