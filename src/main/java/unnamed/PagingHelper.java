package unnamed;

/**
 * Paging state holder of the older server-paged A-Z lists (they create one and keep it).
 */
public class PagingHelper {
}
