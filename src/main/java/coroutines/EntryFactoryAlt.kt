/*
 * Builds a BooksAdapter from an entry id and an optional link, with zero as its last argument.
 */
package coroutines

object EntryFactoryAlt : (Long, BooksAdapter?) -> BooksAdapter {

    override fun invoke(entryId: Long, cont: BooksAdapter?): BooksAdapter {
        val capacity = RequestCallback.capacity
        return BooksAdapter(entryId, cont, 0)
    }
}
