package app.books.ui2;

/**
 * The book actions of BooksAdapter.handleItemClick (1 read, 2 listen, 3 quiz) as the indexes its
 * switch takes (0, 1, 2); any other action gives -1.
 */
final class ActivityType {
    private ActivityType() {
    }

    static int ordinal(int action) {
        return action >= 1 && action <= 3 ? action - 1 : -1;
    }
}
