/*
 * Single-method callback that receives a ConditionSearchRequest to act on.
 */
package unnamed;

public interface FavoriteHandler {
    void handle(ConditionSearchRequest params);
}
