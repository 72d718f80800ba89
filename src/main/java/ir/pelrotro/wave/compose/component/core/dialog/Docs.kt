/*
 * Maps help topics to documentation page paths and opens the chosen page in an external viewer,
 * recording a per-topic flag first. Callers pick a Urls entry and pass it with a Context to
 * openDoc, which builds both a settings key and a web address from that entry's link text. The
 * link string is the only data involved: it is used unchanged as the key suffix and as the query
 * value, so entries with identical links share one flag. Docs keeps no state of its own, and each
 * call creates a fresh Setting from the given Context.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import ir.pelrotro.wave.Other.Setting

/**
 * Has no fields, so an instance exists only to reach openDoc, and every instance behaves the same.
 */
class Docs {
    /**
     * Each entry holds a page path, written either as raw non-ASCII text or already
     * percent-encoded. openDoc appends it without re-encoding, so the form stored here is exactly
     * the form used in both the key and the address.
     */
    enum class Urls(val link: String) {
        AddPersonalLoan("حسابداری-موج/امور-شخصی-9569/مدیریت-قرض-ها-9687/ایجاد-قرض-جدید-11010"),
        ManagePersonalLoan("حسابداری-موج/امور-شخصی-9569/مدیریت-قرض-ها-9687/مدیریت-و-تعیین-وضعیت-قرض-های-تعریف-شده-11012"),
        AddPersonalTransaction("حسابداری-موج/امور-شخصی-9569/مدیریت-تراکنش-ها-9680/ثبت-تراکنش-های-شخصی-10951"),
        ManagePersonalTransaction("حسابداری-موج/امور-شخصی-9569/مدیریت-تراکنش-ها-9680/مدیریت-تراکنشها-گزارشگیری،-ویرای"),

        AddLoan("حسابداری-موج/امور-شخصی-9569/مدیریت-وام-ها-و-اقساط-9685/تعریف-وام-جدید-10289"),
        ManageLoan("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%b4%d8%ae%d8%b5%db%8c-9569/%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%d9%88%d8%a7%d9%85-%d9%87%d8%a7-%d9%88-%d8%a7%d9%82%d8%b3%d8%a7%d8%b7-9685/%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%d9%88%d8%a7%d9%85-%d9%87%d8%a7%db%8c-%d8%aa%d8%b9%d8%b1%db%8c%d9%81-%d8%b4%d8%af%d9%87-10290"),
        ManageInstallment("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%b4%d8%ae%d8%b5%db%8c-9569/%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%d9%88%d8%a7%d9%85-%d9%87%d8%a7-%d9%88-%d8%a7%d9%82%d8%b3%d8%a7%d8%b7-9685/%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%d8%a7%d9%82%d8%b3%d8%a7%d8%b7-10292"),

        ManageReceives("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%b4%d8%ae%d8%b5%db%8c-9569/%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%da%86%da%a9-%d9%87%d8%a7-9689"),
        ManageBudget("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%b4%d8%ae%d8%b5%db%8c-9569/%d8%a8%d9%88%d8%af%d8%ac%d9%87-%d8%a8%d9%86%d8%af%db%8c-9691"),
        CostsChart("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%b4%d8%ae%d8%b5%db%8c-9569/%d9%86%d9%85%d9%88%d8%af%d8%a7%d8%b1-%d9%85%d8%ae%d8%a7%d8%b1%d8%ac-9693"),

        AddCard("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%aa%d8%ac%d8%a7%d8%b1%db%8c-9571/%d8%ab%d8%a8%d8%aa-%d9%88-%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%d8%ad%d8%b3%d8%a7%d8%a8-%d9%87%d8%a7/%d8%aa%d8%b9%d8%b1%db%8c%d9%81-%d8%ad%d8%b3%d8%a7%d8%a8-%d9%87%d8%a7-10338"),
        ManageCard("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%aa%d8%ac%d8%a7%d8%b1%db%8c-9571/%d8%ab%d8%a8%d8%aa-%d9%88-%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%d8%ad%d8%b3%d8%a7%d8%a8-%d9%87%d8%a7/%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%d8%ad%d8%b3%d8%a7%d8%a8-%d9%87%d8%a7-10340"),

        AddCustomer("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%aa%d8%ac%d8%a7%d8%b1%db%8c-9571/%d8%ab%d8%a8%d8%aa-%d9%88-%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%d8%ad%d8%b3%d8%a7%d8%a8-%d9%87%d8%a7/%d8%aa%d8%b9%d8%b1%db%8c%d9%81-%d8%b7%d8%b1%d9%81-%d8%ad%d8%b3%d8%a7%d8%a8-%d8%ae%d8%b1%db%8c%d8%af%d8%a7%d8%b1%d8%8c-%d9%81%d8%b1%d9%88%d8%b4%d9%86%d8%af%d9%87-10348"),
        ManageCustomer("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%aa%d8%ac%d8%a7%d8%b1%db%8c-9571/%d8%ab%d8%a8%d8%aa-%d9%88-%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%d8%b7%d8%b1%d9%81-%d8%ad%d8%b3%d8%a7%d8%a8-%d9%87%d8%a7/%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%d8%b7%d8%b1%d9%81-%d8%ad%d8%b3%d8%a7%d8%a8-%d9%87%d8%a7-10350"),

        AddInvoice("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%aa%d8%ac%d8%a7%d8%b1%db%8c-9571/%d8%ab%d8%a8%d8%aa-%d9%88-%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%d9%81%d8%a7%da%a9%d8%aa%d9%88%d8%b1%d9%87%d8%a7/%d8%ab%d8%a8%d8%aa-%d9%81%d8%a7%da%a9%d8%aa%d9%88%d8%b1-%d8%ae%d8%b1%db%8c%d8%af-%d9%88-%d9%81%d8%b1%d9%88%d8%b4-10676"),
        ManageInvoice(""),

        AddSalary("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%aa%d8%ac%d8%a7%d8%b1%db%8c-9571/%d8%ab%d8%a8%d8%aa-%d8%ad%d9%82%d9%88%d9%82-%d9%88-%d8%af%d8%b3%d8%aa%d9%85%d8%b2%d8%af-%d9%88-%d8%b3%d9%88%d8%af-%d8%b4%d8%b1%d8%a7%da%a9%d8%aa-10872"),
        AddVisitor("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%aa%d8%ac%d8%a7%d8%b1%db%8c-9571/%d9%81%d8%b9%d8%a7%d9%84%d8%b3%d8%a7%d8%b2%db%8c-%d9%88%db%8c%d8%b2%db%8c%d8%aa%d9%88%d8%b1-ezd_plus%d9%88%db%8c%d8%af%db%8c%d9%88-%d8%a2%d9%85%d9%88%d8%b2%d8%b4%db%8c-10352"),

        BlutoothPrintInvoice("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%da%86%d8%a7%d9%be%da%af%d8%b1%d9%87%d8%a7-9583/%d8%a2%d9%85%d9%88%d8%b2%d8%b4-%da%86%d8%a7%d9%be-%d9%81%d8%a7%da%a9%d8%aa%d9%88%d8%b1-%d8%aa%d9%88%d8%b3%d8%b7-%da%86%d8%a7%d9%be%da%af%d8%b1%d9%87%d8%a7%db%8c-%d9%87%d9%85%d8%b1%d8%a7%d9%87-%d8%a8"),
        PrintA4Invoice("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%da%86%d8%a7%d9%be%da%af%d8%b1%d9%87%d8%a7-9583/%d8%a2%d9%85%d9%88%d8%b2%d8%b4-%da%86%d8%a7%d9%be-%d9%81%d8%a7%da%a9%d8%aa%d9%88%d8%b1-%d8%aa%d9%88%d8%b3%d8%b7-%d9%be%d8%b1%db%8c%d9%86%d8%aa%d8%b1%d9%87%d8%a7%db%8c-%d9%85%d8%b9%d9%85%d9%88%d9%84"),

        AddProduct("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%aa%d8%ac%d8%a7%d8%b1%db%8c-9571/%d8%ab%d8%a8%d8%aa-%d9%88-%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%da%a9%d8%a7%d9%84%d8%a7-%d8%ae%d8%af%d9%85%d8%a7%d8%aa/%d8%aa%d8%b9%d8%b1%db%8c%d9%81-%da%a9%d8%a7%d9%84%d8%a7%d9%87%d8%a7-%d9%88%d8%ae%d8%af%d9%85%d8%a7%d8%aa-10342"),
        ManageProduct("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%aa%d8%ac%d8%a7%d8%b1%db%8c-9571/%d8%ab%d8%a8%d8%aa-%d9%88-%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%da%a9%d8%a7%d9%84%d8%a7-%d8%ae%d8%af%d9%85%d8%a7%d8%aa/%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%da%a9%d8%a7%d9%84%d8%a7%d9%87%d8%a7-%d9%88-%d8%ae%d8%af%d9%85%d8%a7%d8%aa-10344"),
        AddManageInOutPrd("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%aa%d8%ac%d8%a7%d8%b1%db%8c-9571/%d8%ab%d8%a8%d8%aa-%d9%88-%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%d9%88%d8%b1%d9%88%d8%af-%d9%88-%d8%ae%d8%b1%d9%88%d8%ac-%da%a9%d8%a7%d9%84%d8%a7-%d8%ac%d8%af%d8%a7-%d8%a7%d8%b2-%d9%81%d8%a7%da%a9"),

        Backup("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d9%be%d8%b4%d8%aa%db%8c%d8%a8%d8%a7%d9%86-%da%af%db%8c%d8%b1%db%8c-9587")
    }

    /**
     * Runs its two steps in order on the caller's thread. The settings call completes before the
     * launch is attempted, so a failed launch does not undo the stored flag. startActivity throws
     * ActivityNotFoundException when no installed app handles ACTION_VIEW for the address, and
     * nothing here catches it, so the exception reaches the caller.
     */
    fun openDoc(url: Urls, context: Context) {
        // Stores a "docs<link>" flag in settings, then opens the page in a browser
        val key = "docs" + url.link
        Setting(context).showWizard(key, true)
        // Uri.parse neither validates nor encodes its input, so the viewer receives the link
        // exactly as it is stored in the enum.
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://docs.helpsite.example/?docs=" + url.link)
            )
        )
    }
}
