package clicks

import multitype.ViewHolderEventAdapter

/** Handles taps on the main part of a [PrimaryViewHolder] row. */
interface PrimaryClickEvent : ViewHolderEventAdapter
