/*
 * Renders a list of books as cards in a RecyclerView and turns taps on a card's parts into actions
 * for that book. onBindViewHolder fills each card's text, cover, icons and visibility. It also
 * stores per-view tags (url, orientation, title, book id, book, position, assigned flag) that
 * handleItemClick later reads back from whichever view was tapped. setItemClicksEnabled either
 * attaches a BookItemClickListener with action codes 0 to 4 to the five tappable views or removes
 * them all, dimming the card. Binding shares state across calls: oneBookShown decides which
 * unfinished book is clickable under a filter, and progressByBookId overwrites the book's own
 * progress fields.
 */
package app.books.ui2;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.avatar.StackedCircleLayoutManager;
import air.ltm.Ireadarabic.entities.firebaseModels.Progress;
import air.ltm.Ireadarabic.entities.models.avatar.AvatarStudentItem;
import air.ltm.Ireadarabic.entities.models.books.Book;
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus;
import air.ltm.Ireadarabic.utilities.AppUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import analytics.AnalyticsEvents;
import androidx.core.content.ContextCompat;
import app.avatar2.ImageAdapter;
import app.dispatch.ClickActionListener;
import app.tabs.BookTabsFragment;
import logging.DebugLog;
import messages.MessageStyle;
import messages.MessageType;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Items are Book objects held in a raw ArrayList, and both binding and clicking cast each element
 * to Book.
 */
public final class BooksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * A non-Book element throws ClassCastException when bound or clicked; getItemCount treats a
     * null list as empty.
     */
    public ArrayList books;
    /**
     * Only handleItemClick uses this, when a card tap (action 3) on an unlocked list finds the
     * book unassigned; it then reads the fragment's source, bookId, draletroCategoryId, mContext
     * and strings.
     */
    public BookListFragment fragment;
    public String module;
    public String bookType;
    /**
     * Compared against "UNFINISHED" and "ALL" only while filterActive is true, so it must be
     * non-null whenever the filter is active.
     */
    public String filter;
    /**
     * When true, the quiz view's assigned tag is forced true and card taps skip the assignment
     * check in handleItemClick.
     */
    public boolean isLocked = false;
    public boolean filterActive = false;
    public String studentId;
    /**
     * Keyed by book id; an entry present at bind time decides the read, listen and quiz marks and
     * is written into the book.
     */
    public HashMap<String, Progress> progressByBookId;
    /**
     * Survives between binds, so which unfinished book becomes clickable under a filter depends on
     * the order in which positions are bound.
     */
    public boolean oneBookShown = false;
    /**
     * Recomputed on every bind when the context is the base activity; otherwise it keeps its last
     * value, starting at false.
     */
    public Boolean avatarEnabled = false;

    /**
     * Keeps the caller's list reference; later changes to that list show up on the next bind.
     */
    public BooksAdapter(Context context, ArrayList books) {
        this.context = context;
        this.books = books;
    }

    /** Shows books (the caller's list, not a copy) under the given module and book type. */
    public void setBooksList(ArrayList books, String module, String bookType) {
        this.books = books;
        this.module = module;
        this.bookType = bookType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The inflater comes from the adapter's own context rather than the parent's.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.book_list_item, parent, false);

        return new BookViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position; onCreateViewHolder ignores the type and always inflates the same layout.
        return position;
    }

    @Override
    public int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates BookViewHolder instances.
        BookViewHolder bookHolder = (BookViewHolder) holder;

        // get the book from the position of the item
        Book book = (Book) books.get(position);

        // A null entry binds nothing, leaving the holder's views as they were.
        if (book != null) {
            // book data is loaded into the sub views of the item book layout
            bookHolder.titleView.setTag(R.id.book_position_key, position);
            bookHolder.authorView.setTag(R.id.book_position_key, position);
            bookHolder.dateView.setTag(R.id.book_position_key, position);
            String title = book.getBookTitle();
            String author = book.getPublisher_name();
            String pagesText = book.getSlide_count() + " " + context.getString(R.string.pages_suffix);
            String levelText = context.getString(R.string.level_prefix) + " " + book.getLevel_name();

            book.setTitle(title);
            // The play icon is tagged with the holder's absolute adapter position, while the other
            // views get the position argument.
            Integer clickPosition = bookHolder.getAbsoluteAdapterPosition();

            bookHolder.playIcon.setTag(R.id.book_position_key, clickPosition);
            bookHolder.playIcon.setTag(R.id.selected_book, book);
            // first page book enable setting handling
            if (book.get_is_one_book_enabled() && book.getProgress_status().equals("1")) {
                book.set_is_one_book_enabled(false);
                oneBookShown = false;
            }
            // filtered book enable setting handling
            if (filterActive && book.getProgress_status().equals("0")) {
                if (!oneBookShown && position == 0 && filter.equals("UNFINISHED")
                        || (!oneBookShown && filter.equals("ALL"))
                        || (book.get_is_one_book_enabled())) {
                    oneBookShown = true;
                    // The branch is only reached for status "0", so this sets the flag true, and a
                    // later rebind of this book enters through the third alternative and stays
                    // enabled.
                    book.set_is_one_book_enabled(book.getProgress_status().equals("0"));
                    setItemClicksEnabled(bookHolder, true);
                } else {
                    setItemClicksEnabled(bookHolder, false);
                }
            } else {
                // Without an active filter, or for a finished book, the card is always clickable.
                setItemClicksEnabled(bookHolder, true);
            }

            // Title book
            bookHolder.titleView.setText(title);
            // total number of pages
            bookHolder.dateView.setText(pagesText);
            // Author/ teacher name
            bookHolder.authorView.setText(author);
            // Level name
            bookHolder.priceView.setText(levelText);
            // average ratings
            String rating = book.getBook_stars();
            bookHolder.ratingView.setText(rating);

            // sets the book thumbnail image on the book, sized to the cover view
            String url = book.getCover_image_url();
            // The placeholder shows until the cover url loads; the request is sized to the cover
            // view's current width and height.
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(context)
                    .load(url).placeholder(R.drawable.book_placeholder);
            request.override(bookHolder.coverView.getWidth(), bookHolder.coverView.getHeight())
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(bookHolder.coverView);

            // The listen view (action 1) carries the listen url, while the container (action 0)
            // and card (action 3) carry the read url; handleItemClick reads these tags from
            // whichever view was tapped.
            String url1 = book.getListen_url();
            bookHolder.downloadLayout.setTag(R.id.read_url_key, url1);
            // getBook_orientation must not be null, or equals throws here.
            Boolean isLandscape = book.getBook_orientation().equals("landscape");
            bookHolder.downloadLayout.setTag(R.id.is_landscape_key, isLandscape);
            bookHolder.downloadLayout.setTag(R.id.title_key, title);
            bookHolder.downloadLayout.setTag(R.id.book_id_key, book.getBook_id());
            bookHolder.downloadLayout.setTag(R.id.selected_book, book);

            String url2 = book.getRead_url();
            bookHolder.containerLayout.setTag(R.id.read_url_key, url2);
            bookHolder.containerLayout.setTag(R.id.is_landscape_key, isLandscape);
            bookHolder.containerLayout.setTag(R.id.title_key, title);
            bookHolder.containerLayout.setTag(R.id.book_id_key, book.getBook_id());
            bookHolder.containerLayout.setTag(R.id.selected_book, book);

            String url3 = book.getRead_url();
            bookHolder.cardLayout.setTag(R.id.read_url_key, url3);
            bookHolder.cardLayout.setTag(R.id.is_landscape_key, isLandscape);
            bookHolder.cardLayout.setTag(R.id.title_key, title);
            bookHolder.cardLayout.setTag(R.id.book_id_key, book.getBook_id());
            bookHolder.cardLayout.setTag(R.id.selected_book, book);
            // The card starts as unassigned on every bind; only the quiz branch below can flip it
            // to true.
            bookHolder.cardLayout.setTag(R.id.book_position_key, position);
            bookHolder.cardLayout.setTag(R.id.assigned_key, false);

            // Hide book layout for book if student doesn't have read permission
            if (!book.allow_read()) {
                bookHolder.containerLayout.setVisibility(View.GONE);
            } else {
                bookHolder.containerLayout.setTag(R.id.book_position_key, position);
                bookHolder.containerLayout.setVisibility(View.VISIBLE);
            }
            // Hide book layout for book if student doesn't have listen permission
            if (!book.allow_listen()) {
                bookHolder.downloadLayout.setVisibility(View.GONE);
            } else {
                bookHolder.downloadLayout.setTag(R.id.book_position_key, position);
                bookHolder.downloadLayout.setVisibility(View.VISIBLE);
            }
            // A book with zero or negative quiz count hides the quiz view, and this bind sets no
            // url on it.
            if (book.getBook_quiz_count() <= 0) {
                // for books with no quiz questions
                bookHolder.audioLayout.setEnabled(true);
                bookHolder.audioLayout.setVisibility(View.GONE);
                bookHolder.audioLayout.setTag(R.id.assigned_key, false);
                bookHolder.audioLayout.setTag(R.id.selected_book, book);
            } else {
                bookHolder.audioLayout.setTag(R.id.book_position_key, position);
                bookHolder.audioLayout.setVisibility(View.VISIBLE);
                // Quiz URL
                bookHolder.audioLayout.setTag(R.id.read_url_key, book.getQuiz_url());
                bookHolder.audioLayout.setTag(R.id.is_landscape_key, true);
                bookHolder.audioLayout.setTag(R.id.title_key, title);
                bookHolder.audioLayout.setTag(R.id.book_id_key, book.getBook_id());
                bookHolder.audioLayout.setTag(R.id.selected_book, book);
                // Quiz button disabling and enabling handling per each book each student
                if (book.getListen().equals("0") && book.getRead().equals("0")) {
                    bookHolder.audioLayout.setEnabled(true);
                    bookHolder.audioLayout.setTag(R.id.assigned_key, false);
                    if (isLocked) {
                        bookHolder.audioLayout.setTag(R.id.assigned_key, true);
                    }
                } else {
                    bookHolder.audioLayout.setEnabled(true);
                    bookHolder.audioLayout.setTag(R.id.assigned_key, true);
                    // This is the only place the card gets assigned_key true. handleItemClick refuses
                    // action 3 on an unlocked list unless this tag is true.
                    bookHolder.cardLayout.setTag(R.id.assigned_key, true);
                }
            }

            // get isRead from the book data
            int isRead = 0;
            if (!TextUtils.isEmpty(book.getRead()) && book.getRead().equals("1")) {
                isRead = 1;
            }
            // get isListen from the book data
            int isListen = 0;
            if (!TextUtils.isEmpty(book.getListen()) && book.getListen().equals("1")) {
                isListen = 1;
            }
            // get isQuiz from the book data
            int isQuiz = 0;
            if (!TextUtils.isEmpty(book.getQuiz()) && book.getQuiz().equals("1")) {
                isQuiz = 1;
            }
            // If a stored progress entry exists, each mark becomes 1 when either the stored value
            // or the book's own value is "1". Example: stored read "0" and book read "1" gives
            // isRead 1.
            try {
                // get isRead, isListen, isQuiz from firebase db
                if (progressByBookId != null && progressByBookId.containsKey(book.getBook_id()) &&
                        progressByBookId.get(book.getBook_id()) != null) {
                    if (progressByBookId.get(book.getBook_id()).getRead().equals("1") ||
                            (!TextUtils.isEmpty(book.getRead()) && book.getRead().equals("1"))) {
                        isRead = 1;
                    } else {
                        isRead = 0;
                    }
                    if (progressByBookId.get(book.getBook_id()).getListen().equals("1") ||
                            (!TextUtils.isEmpty(book.getListen()) && book.getListen().equals("1"))) {
                        isListen = 1;
                    } else {
                        isListen = 0;
                    }
                    if (progressByBookId.get(book.getBook_id()).getQuiz().equals("1") ||
                            (!TextUtils.isEmpty(book.getQuiz()) && book.getQuiz().equals("1"))) {
                        isQuiz = 1;
                    } else {
                        isQuiz = 0;
                    }
                    // The book's fields are then replaced by the stored values, so later binds and
                    // the filter checks above see the stored progress.
                    book.setRead(progressByBookId.get(book.getBook_id()).getRead());
                    book.setListen(progressByBookId.get(book.getBook_id()).getListen());
                    book.setQuiz(progressByBookId.get(book.getBook_id()).getQuiz());
                    book.setProgress_status(progressByBookId.get(book.getBook_id()).getIs_student_take_progress());
                }
            } catch (NullPointerException error) {
                DebugLog.logError();
            }
            // Quiz enabling disabling when no read or listen action taken by student
            if (isListen == 0 && isRead == 0) {
                bookHolder.audioLayout.setEnabled(true);
                bookHolder.audioLayout.setTag(R.id.assigned_key, false);
                if (isLocked) {
                    bookHolder.audioLayout.setTag(R.id.assigned_key, true);
                }
                bookHolder.audioLayout.setTag(R.id.selected_book, book);
                bookHolder.audioLayout.setTag(R.id.book_id_key, book.getBook_id());
            } else {
                bookHolder.audioLayout.setEnabled(true);
                bookHolder.audioLayout.setTag(R.id.assigned_key, true);
            }
            // Change the listening book color on item view
            if (isListen != 0) {
                bookHolder.downloadLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.download_layout_background));
                bookHolder.shareIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_done));
            } else {
                bookHolder.downloadLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.download_layout_background));
                bookHolder.shareIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_listen_todo));
            }
            // Change the reading book color on item view
            if (isRead != 0) {
                bookHolder.containerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.container_layout_background));
                bookHolder.favoriteIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_on));
            } else {
                bookHolder.containerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.container_layout_background));
                bookHolder.favoriteIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_off));
            }
            // Change quiz color on item view by book read or listen or both
            if (isQuiz != 0) {
                bookHolder.audioLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.audio_layout_background));
                bookHolder.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_done));
            } else {
                bookHolder.audioLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.audio_layout_background));
                bookHolder.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_quiz_todo));
            }

            // Only the value 1 shows the selected favorite icon; any other value shows the
            // unselected one.
            if (book.getBook_is_favorite() == 1) {
                bookHolder.playIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_selected));
            } else {
                bookHolder.playIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_unselected));
            }
            // Star layout is shown only when enabled for the book
            if (Objects.equals(book.getShow_star(), "1")) {
                bookHolder.bottomLayout.setVisibility(RelativeLayout.VISIBLE);
            } else {
                bookHolder.bottomLayout.setVisibility(RelativeLayout.INVISIBLE);
            }

            // Students avatar circles
            int imageCount = Objects.requireNonNull(book.getStudent_list_completed_books()).size();
            List<AvatarStudentItem> imageUrlArray = Objects.requireNonNull(book.getStudent_list_completed_books());

            if (context instanceof air.ltm.Ireadarabic.base.BaseActivity) {
                // Avatars are enabled only when the user's avatar setting is exactly "1".
                avatarEnabled = ((air.ltm.Ireadarabic.base.BaseActivity) context).getUserInfo().getAvatar_related().equals("1");
            }

            if (!imageUrlArray.isEmpty() && avatarEnabled) {
                bookHolder.readLayout.setVisibility(View.VISIBLE);
                bookHolder.countView.setVisibility(View.VISIBLE);
                bookHolder.listView.setVisibility(View.VISIBLE);
                // Adapter Null
                bookHolder.listView.setAdapter(null);
                // Stacked circle Layout Manager
                bookHolder.listView.setLayoutManager(new StackedCircleLayoutManager(context, 42));
                // Initialize images
                bookHolder.listView.setAdapter(new ImageAdapter(0, imageUrlArray));
                bookHolder.countView.setText(book.getText_completed_books());
                bookHolder.listView.setTag(R.id.selected_book, book);
                // Tapping the avatar row goes to ClickActionListener with action 7 and this book.
                bookHolder.readLayout.setOnClickListener(new ClickActionListener(this, 7, book));

                // the count text offset depends on the language and on how many avatars are stacked
                float leftMargin3 = AppUtils.getLanguage(context).equals("en") ? context.getResources().getDimension(R.dimen.book_margin_en_3) : context.getResources().getDimension(R.dimen.book_margin_ar_3);
                float leftMargin2 = AppUtils.getLanguage(context).equals("en") ? context.getResources().getDimension(R.dimen.book_margin_en_4) : context.getResources().getDimension(R.dimen.book_margin_ar_4);
                float leftMargin1 = AppUtils.getLanguage(context).equals("en") ? context.getResources().getDimension(R.dimen.book_margin_en_5) : context.getResources().getDimension(R.dimen.book_margin_ar_5);


                // Tablets replace all three offsets with their own dimensions.
                if (AppUtils.isTablet(context)) {
                    leftMargin3 = Objects.equals(AppUtils.getLanguage(context), "en") ? context.getResources().getDimension(R.dimen.book_padding_en_3) : context.getResources().getDimension(R.dimen.book_padding_ar_3);
                    leftMargin2 = Objects.equals(AppUtils.getLanguage(context), "en") ? context.getResources().getDimension(R.dimen.book_margin_en_2) : context.getResources().getDimension(R.dimen.book_margin_ar_2);
                    leftMargin1 = Objects.equals(AppUtils.getLanguage(context), "en") ? context.getResources().getDimension(R.dimen.book_margin_en_1) : context.getResources().getDimension(R.dimen.book_margin_ar_1);
                }


                // Example: three avatars use leftMargin3 and two use leftMargin2; one avatar, or
                // more than three, use leftMargin1.
                if (imageCount == 3) {
                    bookHolder.countView.setTranslationX(leftMargin3);
                } else if (imageCount == 2) {
                    bookHolder.countView.setTranslationX(leftMargin2);
                } else {
                    bookHolder.countView.setTranslationX(leftMargin1);
                }
            } else {
                // Phones remove the avatar row with GONE, while tablets use INVISIBLE so the row
                // keeps its space.
                bookHolder.readLayout.setVisibility(View.GONE);
                if (AppUtils.isTablet(context)) bookHolder.readLayout.setVisibility(View.INVISIBLE);

                bookHolder.countView.setVisibility(View.GONE);
                bookHolder.listView.setVisibility(View.GONE);
                if (AppUtils.isTablet(context)) {
                    bookHolder.countView.setVisibility(View.INVISIBLE);
                    bookHolder.listView.setVisibility(View.INVISIBLE);
                }
            }

            // 1 and 0 are View.LAYOUT_DIRECTION_RTL and LTR, and 4 and 3 are
            // View.TEXT_DIRECTION_RTL and LTR; only "ar" gets right-to-left.
            if (AppUtils.getLanguage(context).equals("ar")) {
                bookHolder.listView.setLayoutDirection(1);
                bookHolder.countView.setLayoutDirection(1);
                bookHolder.listView.setTextDirection(4);
                bookHolder.countView.setTextDirection(4);
            } else {
                bookHolder.listView.setLayoutDirection(0);
                bookHolder.countView.setLayoutDirection(0);
                bookHolder.listView.setTextDirection(3);
                bookHolder.countView.setTextDirection(3);
            }
        }
    }

    /**
     * Action codes are 0 container, 1 listen, 2 quiz, 3 card and 4 play icon. Disabling shows the
     * divider, drops the alpha to 0.4 and removes all five listeners. The avatar row's listener is
     * never touched here.
     */
    public void setItemClicksEnabled(BookViewHolder holder, boolean enable) {
        if (enable) {
            holder.divider.setVisibility(View.GONE);
            holder.rootLayout.setAlpha(1.0f);
            holder.containerLayout.setOnClickListener(new BookItemClickListener(this, holder, 0));
            holder.downloadLayout.setOnClickListener(new BookItemClickListener(this, holder, 1));
            holder.audioLayout.setOnClickListener(new BookItemClickListener(this, holder, 2));
            holder.cardLayout.setOnClickListener(new BookItemClickListener(this, holder, 3));
            holder.playIcon.setOnClickListener(new BookItemClickListener(this, holder, 4));
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            holder.rootLayout.setAlpha(0.4f);
            holder.containerLayout.setOnClickListener(null);
            holder.audioLayout.setOnClickListener(null);
            holder.downloadLayout.setOnClickListener(null);
            holder.cardLayout.setOnClickListener(null);
            holder.playIcon.setOnClickListener(null);
        }
    }

    /**
     * Runs at tap time with an action code, reading the book from the list and the rest from the
     * tapped view's tags.
     */
    public void handleItemClick(BookViewHolder holder, View view, int action) {

        // The position is looked up at tap time; NO_POSITION, or a position past the list end,
        // means the tap does nothing.
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION && position < books.size()) {
            Book book = (Book) books.get(position);
            if (book != null) {
                // for action 3 on an unlocked list the book must be assigned before it opens
                if (action == 3 && !isLocked) {
                    Object assignedObj = view.getTag(R.id.assigned_key);
                    boolean assigned = assignedObj instanceof Boolean && (Boolean) assignedObj;
                    if (!assigned) {
                        // From the tabs screen, a book with a non-empty category id other than "0"
                        // opens anyway through openBook with its quiz url. Otherwise a warning is
                        // shown, and the level-specific message is used when the fragment has a
                        // category id. Either way the tap stops here.
                        if (fragment.source.equals(BookTabsFragment.class.getSimpleName()) &&
                                !TextUtils.isEmpty(book.getDraletro_category_id()) && !book.getDraletro_category_id().equals("0")) {
                            fragment.openBook(book, 0, book.getBookTitle(),
                                    book.getQuiz_url(), false, false, fragment.bookId, true, false, "");
                        } else {
                            String message = fragment.getString(R.string.book_not_available);
                            if (!TextUtils.isEmpty(fragment.draletroCategoryId)) {
                                message = fragment.getString(R.string.book_not_available_level);
                            }
                            fragment.mContext.showGeneralMessage(new SuccessEventBus(MessageType.ERROR), message, MessageType.WARNING, fragment.getString(R.string.button_ok),
                                    MessageStyle.MID);
                        }
                        return;
                    }
                }
                String bookId;
                // checks if book is article and get the article audio
                boolean isArticle = book.getIs_article();
                String articleAudio = book.getArticle_audio();
                // This file never sets the assigned tag on the container, listen or play icon
                // views, so taps on those pass false.
                Object isSyncObj = view.getTag(R.id.assigned_key);
                boolean isSync = isSyncObj instanceof Boolean && (Boolean) isSyncObj;
                // gets the url, is landscape, title and bookId of book for the corresponding action
                String url = (String) view.getTag(R.id.read_url_key);
                // A missing orientation tag is treated as not landscape.
                Boolean isLandscape = (Boolean) view.getTag(R.id.is_landscape_key);
                if (isLandscape == null) {
                    isLandscape = false;
                }
                String title = (String) view.getTag(R.id.title_key);
                bookId = (String) view.getTag(R.id.book_id_key);
                boolean isRead = false;

                // With no url tag the tap does nothing; the play icon gets no url tag in
                // onBindViewHolder, so its taps stop here.
                if (!TextUtils.isEmpty(url)) {
                    // sends a tracking analytics event based on the action the student has taken
                    switch (ActivityType.ordinal(action)) {
                        case 0:
                            AnalyticsEvents.INSTANCE.trackBookReadingStarted(book, studentId);
                            isRead = true;
                            break;
                        case 1:
                            AnalyticsEvents.INSTANCE.trackBookListeningStarted(book, studentId);
                            break;
                        case 2:
                            AnalyticsEvents.INSTANCE.trackBookExamStarted(book, studentId);
                            break;
                    }
                    // posts the task that moves to the next screen for the corresponding action
                    Runnable bookListTask = new BookDownloadTask(this, book, position, title,
                            url, isLandscape, isRead, bookId, isSync, isArticle, articleAudio);
                    // view.post queues the task on the view's UI thread, so it runs after the
                    // current click handling returns.
                    view.post(bookListTask);
                }
            }
        }
    }
}
