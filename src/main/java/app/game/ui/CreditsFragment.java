/*
 * Shows the credits screen and fills the author label from a string resource.
 */
package app.game.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import nz.co.karmicshift.echoes_of_cxcothl.R;

public class CreditsFragment extends Fragment
{
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_credits, container, false);

        TextView author = view.findViewById(R.id.author_label);
        // The label is optional in the layout.
        if (author != null)
        {
            String name = getString(R.string.author_name);
            // An empty resource string leaves whatever text the layout gave the label, instead of
            // blanking it.
            if (!name.isEmpty())
            {
                author.setText(name);
            }
        }

        return view;
    }
}
