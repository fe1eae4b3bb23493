package nz.co.karmicshift.engine.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import billing.PremiumBilling;
import nz.co.karmicshift.echoes_of_cxcothl.R;

/**
 * Offers premium, which lifts the play limit and lets past decisions change, and shows the billing
 * service's answer to a purchase.
 */
public class UpgradeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_upgrade, container, false);
        final TextView status = layout.findViewById(R.id.upgrade_status);

        layout.findViewById(R.id.upgrade_buy_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean paid = PremiumBilling.purchasePremium();
                status.setText(paid ? "Premium is yours." : "The purchase was not paid.");
            }
        });
        return layout;
    }
}
