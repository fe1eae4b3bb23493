/*
 * Builds the hero's character sheet as a table: a sanity status row, one row per skill with its
 * value, then traits and inventory items. Each group sits under a bold header and is followed by a
 * divider. The hero comes from the activity's game session in onActivityCreated, after
 * onCreateView has set up the density helper that divider rows need. A use-item button, when the
 * layout has one, swaps this sheet for the item screen and keeps the sheet on the back stack.
 */
package app.game.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import game.story.Player;
import game.story.Skill;

import nz.co.karmicshift.echoes_of_cxcothl.R;
import nz.co.karmicshift.engine.view.MainActivity;

public class CharacterFragment extends Fragment
{
    private Player character;
    /**
     * Created in onCreateView; addDividerRow needs it to size the line.
     */
    private DensityHelper density;


    /**
     * Adds a name/value row; the name is lower-cased, so "SANITY" shows as "sanity", and a null
     * value adds no second cell, leaving a one-cell row.
     */
    private void addStatRow(TableLayout table, String statName, String statValue)
    {
        // create the table row
        TableRow row = new TableRow(requireActivity());
        row.setBackground(null);

        // add to new row the corresponding name-value pair
        addCell(row, statName.toLowerCase(), true, false);
        addCell(row, statValue, false, false);

        // add the new row to the table
        table.addView(row);
    }


    /**
     * Headers are one bold cell with the half margin on the left, so stat names, which get the
     * full inset, sit indented beneath them.
     */
    private void addHeaderRow(TableLayout table, String column0)
    {
        // create the table row
        TableRow row = new TableRow(requireActivity());
        row.setBackground(null);

        // add to new row the single cell containing header
        addCell(row, column0, false, true);

        // add the new row to the table
        table.addView(row);
    }


    /**
     * The divider is a 1 dp, full-width view inside its own row, with the half spacing on every
     * side.
     */
    private void addDividerRow(TableLayout table)
    {
        // create the table row
        TableRow row = new TableRow(requireActivity());
        row.setBackground(null);

        // create the view for this row
        View line = new View(requireActivity());

        // configure layout for view
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                density.scaleForDensity(1));
        int margin = getResources().getDimensionPixelSize(R.dimen.default_half_spacing);
        params.setMargins(margin, margin, margin, margin);

        // add layout to view
        line.setLayoutParams(params);

        // add view to row
        row.addView(line);

        // finally add the row to the table
        table.addView(row);
    }


    private void addCell(TableRow row, String text, boolean isColumn0, boolean isBold)
    {
        // Null text adds nothing, which is how trait and inventory rows end up with a name only.
        if (text != null)
        {
            // create a cell in the row
            TextView cell = new TextView(requireActivity());
            cell.setBackground(null);

            // set text for the cell
            cell.setText(text);

            // apply bold if requested
            if (isBold)
            {
                // A null typeface keeps the default family and only applies the bold style.
                cell.setTypeface(null, Typeface.BOLD);
            }

            // apply layout for the cell
            TableRow.LayoutParams params = new TableRow.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            int halfMargin = getResources().getDimensionPixelSize(R.dimen.default_half_spacing);
            int fullMargin = getResources().getDimensionPixelSize(R.dimen.default_inset);
            // Only the first-column cell gets the wider left margin.
            params.setMargins(isColumn0 ? fullMargin : halfMargin, halfMargin, halfMargin, halfMargin);
            cell.setLayoutParams(params);

            // add cell to row
            row.addView(cell);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Read each time the view is built, so the sheet shows the hero's values as they are at
        // that moment.
        character = ((MainActivity) requireActivity()).getGameSession().getCurrentHero();

        // Found through the activity's view hierarchy, which by now holds the view inflated in
        // onCreateView.
        TableLayout attributesTable = requireActivity().findViewById(R.id.attributes_table_layout);

        addHeaderRow(attributesTable, "STATUS:");
        // Sanity is shown out of ten; a sanity of 7 reads "7 / 10".
        addStatRow(attributesTable, "SANITY", character.getSanity() + " / 10");

        addDividerRow(attributesTable);

        addHeaderRow(attributesTable, "ATTRIBUTES:");
        for (Skill skill : (ArrayList<Skill>) character.getSkills())
        {
            addStatRow(attributesTable, skill.getName(), Integer.toString(skill.getValue()));
        }

        addDividerRow(attributesTable);

        addHeaderRow(attributesTable, "SKILLS:");
        for (String trait : (ArrayList<String>) character.getTraits())
        {
            addStatRow(attributesTable, trait, null);
        }

        addDividerRow(attributesTable);

        addHeaderRow(attributesTable, "INVENTORY:");
        for (String invItem : (ArrayList<String>) character.getInventory())
        {
            addStatRow(attributesTable, invItem, null);
        }

        addDividerRow(attributesTable);

        // The button is looked up and wired only if the layout has one.
        Button useItemButton = requireActivity().findViewById(R.id.view_char_use_item);
        if (useItemButton != null)
        {
            useItemButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Adding to the back stack lets the item screen pop back to this sheet.
                    requireActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_container, new UseItemFragment())
                            .addToBackStack("use")
                            .commit();
                }
            });
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Built here, before onActivityCreated adds any divider rows.
        density = new DensityHelper(requireActivity());
        return inflater.inflate(R.layout.fragment_view_character, container, false);
    }
}
