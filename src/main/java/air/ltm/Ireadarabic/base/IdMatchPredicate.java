/*
 * Matches list items against a stored string. The type chosen at construction decides the item
 * class and the field compared: 0 uses a MenuItemApi id, 1 and 2 a category's story type, 3 and 4
 * its story type id, and any other type a reaction id. The and, or and negate overrides delegate
 * to the Predicate defaults for every type.
 */
package air.ltm.Ireadarabic.base;

import air.ltm.Ireadarabic.entities.models.commonsettings.Data;
import air.ltm.Ireadarabic.entities.models.general.MenuItemApi;


import java.util.function.Predicate;

public final class IdMatchPredicate implements Predicate {
    public final int type;
    public final String value;

    public IdMatchPredicate(String value, int type) {
        this.type = type;
        this.value = value;
    }

    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public final Predicate negate() {
        switch (this.type) {
            case 0:
                return Predicate.super.negate();
            case 1:
                return Predicate.super.negate();
            case 2:
                return Predicate.super.negate();
            case 3:
                return Predicate.super.negate();
            case 4:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.type) {
            case 0:
                // Each branch casts obj, so the item must match the type given. The item's field
                // is the receiver of equals, so a null field throws, while a null stored value
                // just gives false.
                return ((MenuItemApi) obj).getId().equals(this.value);
            case 1:
                return ((Data.StoryTypes.Category) obj).getStoryType().equals(this.value);
            case 2:
                return ((Data.StoryTypes.Category) obj).getStoryType().equals(this.value);
            case 3:
                return ((Data.StoryTypes.Category) obj).getStoryTypeId().equals(this.value);
            case 4:
                return ((Data.StoryTypes.Category) obj).getStoryTypeId().equals(this.value);
            default:
                return ((Data.Reaction) obj).getReactionId().equals(this.value);
        }
    }
}
