// Stand-in for DataFixerUpper: com.mojang.datafixers.types.Type, the data-fixer type of a block entity (the code always passes null).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
