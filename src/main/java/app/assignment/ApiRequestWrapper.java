package app.assignment;

import androidx.viewbinding.ViewBinding;

/**
 * Adds nothing to BindingViewHolder except fixing the binding type to ViewBinding.
 */
public final class ApiRequestWrapper extends BindingViewHolder {

    public ApiRequestWrapper(ViewBinding binding) {
        super(binding);
    }
}
