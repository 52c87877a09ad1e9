/*
 * Checks the category product list opened from home's makeup entry in Beijing. It covers the
 * default order, sorting by price, a child category chosen from the popup, a price section that
 * matches nothing, and opening a product's detail. at gives a text's position among the screen's
 * texts, or -1 when the text is absent, so comparing two positions checks their order on screen.
 */
package com.ellano.app.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.product.NewProductDetailActivity;
import com.ellano.app.search.CatalogUi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** On a tall phone screen, where home shows all its sections. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CategoryProductTest {

    private static CategoryProductActivity openMakeup() {
        // Opens from home's makeUpLL section, which home shows only on a tall screen like this
        // class's configuration.
        CategoryProductActivity screen = (CategoryProductActivity) CatalogUi.fromHome(CatalogUi.startInBeijing(), R.id.makeUpLL);
        Ui.untilShows(screen, "新娘跟妆");
        return screen;
    }

    private static int at(CategoryProductActivity screen, String text) {
        return Ui.texts(screen.getWindow().getDecorView()).indexOf(text);
    }

    @Test
    public void listsSortsAndFiltersTheProductsOfACategory() {
        CategoryProductActivity screen = openMakeup();
        assertTrue(Ui.shows(screen, "化妆"));
        assertTrue(Ui.shows(screen, "日常淡妆"));
        // By default 新娘跟妆 is listed above 日常淡妆.
        assertTrue(at(screen, "新娘跟妆") < at(screen, "日常淡妆"));

        // price: cheapest first
        Ui.click(screen, R.id.priceCircleTV);
        // The >= 0 check keeps a missing text's -1 from passing the comparison while the list
        // reloads.
        Ui.until(() -> at(screen, "日常淡妆") >= 0 && at(screen, "日常淡妆") < at(screen, "新娘跟妆"));

        // a child category of the popup
        Ui.click(screen, R.id.categorySortTV);
        View popup = CatalogUi.popup();
        // The mask shows while the popup is open and is hidden again once a child category is
        // chosen.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.maskingV).getVisibility());
        CatalogUi.tap(popup, "新娘妆");
        Ui.until(() -> !Ui.shows(screen, "日常淡妆"));
        assertTrue(Ui.shows(screen, "新娘跟妆"));
        assertEquals("新娘妆", ((TextView) screen.findViewById(R.id.categorySortTV)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.maskingV).getVisibility());

        // a price section nothing costs: the empty layout
        Ui.click(screen, R.id.filterTV);
        View filter = CatalogUi.dialog().findViewById(R.id.priceRV);
        // No product costs under 100, so the list shows its empty layout, whose text is 暂无评价.
        CatalogUi.tap(filter, "100元以下");
        Ui.click(CatalogUi.dialog().findViewById(R.id.confirmBt));
        Ui.untilShows(screen, "暂无评价");
        assertFalse(Ui.shows(screen, "新娘跟妆"));

        // a product opens its detail with its id
        Ui.click(screen, R.id.filterTV);
        // Reset clears the price section. A highest price of 1000 then brings 新娘跟妆 back, so it can
        // be tapped.
        Ui.click(CatalogUi.dialog().findViewById(R.id.resetBt));
        ((EditText) CatalogUi.dialog().findViewById(R.id.highestPriceEt)).setText("1000");
        Ui.click(CatalogUi.dialog().findViewById(R.id.confirmBt));
        CatalogUi.tap(screen.getWindow().getDecorView(), "新娘跟妆");
        Intent detail = Ui.started();
        assertEquals(NewProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The product id is passed as a string extra.
        assertEquals("1001", detail.getStringExtra("product_id"));
    }
}
