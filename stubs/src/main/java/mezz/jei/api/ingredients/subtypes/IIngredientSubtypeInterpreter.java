// Stand-in for JEI's IIngredientSubtypeInterpreter: names the subtype of an ingredient, so JEI lists each subtype apart.
package mezz.jei.api.ingredients.subtypes;

@FunctionalInterface
public interface IIngredientSubtypeInterpreter<V> {
	String apply(V ingredient, UidContext context);
}
