// Stand-in for JEI API 19: IJeiHelpers, gives plugins JEI's helpers.
package mezz.jei.api.helpers;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
}
