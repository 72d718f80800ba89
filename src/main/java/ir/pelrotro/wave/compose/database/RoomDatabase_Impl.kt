/*
 * Creates and checks the SQLite schema behind the app's DAOs, and hands each DAO out on first use.
 * createOpenDelegate supplies the hooks the library calls while opening the file. These hooks
 * create all 24 tables, 2 views and the master row on a new file, and drop tables and views on a
 * destructive reset. Before use they compare every table and view on disk with the layout expected
 * here. createInvalidationTracker names every table and the tables each view reads, so observers
 * of a view hear about writes to its sources. The same table and view lists appear in several
 * methods and must be changed together with the CREATE statements.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.ViewInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Concrete database on top of its base class RoomDatabase. Its only state is the nineteen lazy DAO
 * holders below. Each DAO is constructed with this instance, so all of them run their queries
 * through the same database object.
 */
public class RoomDatabase_Impl : RoomDatabase() {
    /**
     * Kotlin's lazy is synchronized by default. The first call of noteDao(), from any thread,
     * builds NoteDbDAO_Impl once, and every later call gets that same object. DAOs that are never
     * asked for are never built.
     */
    private val _noteDbDAO = lazy { NoteDbDAO_Impl(this) }

    /**
     * Each holder pairs with one accessor override near the end of the class and one entry in
     * getRequiredTypeConverterClasses. Adding or removing a DAO means touching all three places.
     */
    private val _customerDbDAO = lazy { CustomerDbDAO_Impl(this) }

    private val _eventDbDAO = lazy { EventDbDAO_Impl(this) }

    private val _loanDbDAO = lazy { LoanDbDAO_Impl(this) }

    private val _personalLoanDbDAO = lazy { PersonalLoanDbDAO_Impl(this) }

    private val _cardDbDAO = lazy { CardDbDAO_Impl(this) }

    /**
     * Exposed through catDao(), not a method named after the type.
     */
    private val _categoryDAO = lazy { CategoryDAO_Impl(this) }

    private val _budgetDbDAO = lazy { BudgetDbDAO_Impl(this) }

    private val _anyTransactionDbDAO = lazy { AnyTransactionDbDAO_Impl(this) }

    private val _personalTransactionDbDAO = lazy { PersonalTransactionDbDAO_Impl(this) }

    private val _bankSmsDbDAO = lazy { BankSmsDbDAO_Impl(this) }

    /**
     * Exposed through reciveDbDAO(); the accessor keeps that spelling, while the holder and type
     * use Receive.
     */
    private val _receiveDbDAO = lazy { ReceiveDbDAO_Impl(this) }

    private val _invoiceDbDAO = lazy { InvoiceDbDAO_Impl(this) }

    private val _invoiceV2DbDAO = lazy { InvoiceV2DbDAO_Impl(this) }

    private val _extraDbDAO = lazy { ExtraDbDAO_Impl(this) }

    private val _inoutDbDAO = lazy { InoutDbDAO_Impl(this) }

    private val _otherReportDAO = lazy { OtherReportDAO_Impl(this) }

    /**
     * Exposed through productDBDAO(), whose capitals differ from the type name ProductDbDAO.
     */
    private val _productDbDAO = lazy { ProductDbDAO_Impl(this) }

    private val _productUnitDAO = lazy { ProductUnitDAO_Impl(this) }

    /**
     * Returns a new delegate object on each call; the delegate keeps no state of its own between
     * hook calls. The library invokes its hooks while opening the database: table creation for a
     * new file, pre- and post-migration steps around an upgrade, schema validation, and onOpen.
     */
    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // 50 is the schema version given to the library. The first hash string is the same text
        // that createAllTables writes into room_master_table, so a schema change has to update
        // both strings together with the version.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(50,
                "ff7c4d62fc4ef5ddf18223ce116b875a", "2cfac8b58ba2c3cf73b9c57283d1f954") {
            // Runs on a new file. Every table and index statement uses IF NOT EXISTS, so it leaves
            // an existing table alone. The two CREATE VIEW statements have no such clause and
            // raise an error if a view of that name already exists. The master row is written
            // last, after all tables and views.
            public override fun createAllTables(connection: SQLiteConnection) {
                // n_id is INTEGER PRIMARY KEY, an alias for SQLite's rowid, so inserting NULL
                // there assigns the next id even without NOT NULL. AUTOINCREMENT keeps the ids of
                // deleted rows from being handed out again. Only n_title is required, and the
                // validation block expects exactly these nine columns.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `tb_notes` (`n_id` INTEGER PRIMARY KEY AUTOINCREMENT, `n_icon_color` INTEGER, `n_isdone` INTEGER, `n_title` TEXT NOT NULL, `n_txt` TEXT, `n_showdate` TEXT, `n_adddate` TEXT, `n_icon_name` TEXT, `n_customer_id` INTEGER)")
                // nt_name is the only required column; nt_color is INTEGER and nt_icon TEXT. No
                // unique index is declared, so two tags may share a name.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `tb_note_tags` (`nt_id` INTEGER PRIMARY KEY AUTOINCREMENT, `nt_name` TEXT NOT NULL, `nt_icon` TEXT, `nt_color` INTEGER)")
                // Joins a note to a tag through rlnt_note_id and rlnt_tag_id, both NOT NULL. No
                // foreign keys or unique index exist, so SQLite neither removes link rows when a
                // note or tag is deleted nor stops the same pair from being stored twice.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `tb_rl_note_tag` (`rlnt_id` INTEGER PRIMARY KEY AUTOINCREMENT, `rlnt_tag_id` INTEGER NOT NULL, `rlnt_note_id` INTEGER NOT NULL)")
                // loan_recive_amount is TEXT defaulting to '0', and loan_cat_id defaults to 1.
                // loan_card_id is nullable. view_all_trans lists a loan only when loan_card_id !=
                // 0 holds, and a NULL loan_card_id makes that test NULL, which drops the row too.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `tb_loan` (`loan_id` INTEGER PRIMARY KEY AUTOINCREMENT, `loan_type` TEXT NOT NULL, `loan_reciveDate` TEXT NOT NULL, `loan_lenderType` INTEGER NOT NULL, `loan_lender` TEXT NOT NULL, `loan_card_id` INTEGER, `loan_desc` TEXT, `loan_recive_amount` TEXT NOT NULL DEFAULT '0', `loan_cat_id` INTEGER NOT NULL DEFAULT 1)")
                // installment_loadID holds the tb_loan.loan_id that view_all_trans joins on.
                // Installment_calculateAstrans defaults to 0, and the view keeps only rows where
                // it equals 1, so an installment inserted without that value stays out of the
                // view. Installment_payedCard_id defaults to -1.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `tb_installment` (`Installment_id` INTEGER PRIMARY KEY AUTOINCREMENT, `installment_number` INTEGER NOT NULL, `Installment_payDate` TEXT, `Installment_maturityDate` TEXT NOT NULL, `Installment_amount` TEXT NOT NULL, `Installment_paystatus` INTEGER NOT NULL DEFAULT 0, `Installment_desc` TEXT, `installment_loadID` INTEGER NOT NULL, `Installment_payedCard_id` INTEGER NOT NULL DEFAULT -1, `Installment_calculateAstrans` INTEGER NOT NULL DEFAULT 0, `Installment_catID` INTEGER NOT NULL DEFAULT 1)")
                // Here the key carries an explicit NOT NULL, so its validation entry marks bn_id
                // as not null. tb_notes' n_id has no NOT NULL and is expected with the flag false;
                // each form must match its own validation entry.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `tb_bank_sms_number` (`bn_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bn_number` TEXT NOT NULL, `bn_name` TEXT NOT NULL)")
                // Every column but id is nullable, and trans_type defaults to the text '+'.
                // msg_timestamp and msg_delete_at are INTEGER, while date and time are TEXT.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `tb_banksms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `time` TEXT, `trans_type` TEXT DEFAULT '+', `price` TEXT, `bank_name` TEXT, `msg_txt` TEXT, `msg_timestamp` INTEGER, `msg_delete_at` INTEGER)")
                // bankName is NOT NULL with a default written as escaped text. Its validation
                // entry repeats that same escaped text inside single quotes, and the two are
                // compared when the file is opened. haveDasteChk defaults to 1, cardOrder to 0,
                // and frstSharj is TEXT defaulting to '0'.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `tb_creditcard` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `card_number` TEXT NOT NULL, `cvv2` INTEGER NOT NULL, `expire_date` TEXT, `pass` TEXT, `accountnumber` TEXT, `frstSharj` TEXT DEFAULT '0', `haveDasteChk` INTEGER NOT NULL DEFAULT 1, `shaba` TEXT, `bankName` TEXT NOT NULL DEFAULT '\u062f\u06cc\u06af\u0631', `cardOrder` INTEGER NOT NULL DEFAULT 0)")
                // category_forCosts, category_forIncoms and category_fatherCatID all default to 1,
                // and category_catOrder to 0. A row inserted with only category_name therefore
                // gets 1 in those three columns. Several other tables also default their category
                // column to 1.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `tb_cat` (`category_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_name` TEXT NOT NULL, `category_forCosts` INTEGER NOT NULL DEFAULT 1, `category_forIncoms` INTEGER NOT NULL DEFAULT 1, `category_fatherCatID` INTEGER NOT NULL DEFAULT 1, `category_icon_name` TEXT, `category_icon_color` INTEGER, `category_catOrder` INTEGER NOT NULL DEFAULT 0)")
                // ploan_give_loan has no default and decides the sign view_all_trans gives this
                // loan and its installments. ploan_calculateAstrans defaults to 0, which keeps the
                // loan out of the view until it is 1. ploan_return_date is nullable and becomes
                // the row's t_final_date in the view.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `tb_personal_loan` (`ploan_id` INTEGER PRIMARY KEY AUTOINCREMENT, `ploan_give_loan` INTEGER NOT NULL, `ploan_type` TEXT NOT NULL, `ploan_value` TEXT NOT NULL, `ploan_img_adrs` TEXT, `ploan_from_type` INTEGER NOT NULL DEFAULT 0, `ploan_from_to` TEXT NOT NULL, `ploan_date` TEXT NOT NULL, `ploan_return_date` TEXT, `ploan_return_status` INTEGER, `ploan_desc` TEXT, `ploan_calculateAstrans` INTEGER NOT NULL DEFAULT 0, `ploan_catID` INTEGER NOT NULL DEFAULT 1, `ploan_payedCard_id` INTEGER NOT NULL DEFAULT -1)")
                // PInstallment_ploanID holds a tb_personal_loan.ploan_id. view_all_trans
                // inner-joins on it, so an installment whose loan row no longer exists drops out
                // of the view. The -1, 0 and 1 defaults follow tb_installment.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `tb_ploan_installment` (`PInstallment_id` INTEGER PRIMARY KEY AUTOINCREMENT, `PInstallment_payDate` TEXT NOT NULL, `PInstallment_amount` TEXT NOT NULL, `PInstallment_desc` TEXT, `PInstallment_ploanID` INTEGER NOT NULL, `PInstallment_payedCard_id` INTEGER NOT NULL DEFAULT -1, `PInstallment_calculateAstrans` INTEGER NOT NULL DEFAULT 0, `PInstallment_catID` INTEGER NOT NULL DEFAULT 1)")
                // bdgt_mode has no default and must be given on insert. bdgt_card_id defaults to
                // -1 and bdgt_cat_id to 1, and bdgt_amount is TEXT defaulting to '0'.
                // bdgt_is_archive and bdgt_is_fav default to 0.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `tb_budget` (`bdgt_id` INTEGER PRIMARY KEY AUTOINCREMENT, `bdgt_cat_id` INTEGER NOT NULL DEFAULT 1, `bdgt_card_id` INTEGER NOT NULL DEFAULT -1, `bdgt_amount` TEXT NOT NULL DEFAULT '0', `bdgt_mode` INTEGER NOT NULL, `bdgt_desc` TEXT, `bdgt_from_date` TEXT, `bdgt_to_date` TEXT, `bdgt_is_archive` INTEGER NOT NULL DEFAULT 0, `bdgt_is_fav` INTEGER NOT NULL DEFAULT 0)")
                // Both views read this table. view_all_trans picks the date and time by rcv_type,
                // and view_invoice_with_remain sums rcv_price per rcv_invoice_id. rcv_invoice_id
                // defaults to -1, a value an AUTOINCREMENT-assigned tb_factor id never has, so
                // such rows add to no invoice. In the view's t_desc, SQLite's || yields NULL when
                // any operand is NULL, so a NULL rcv_desc makes the whole description NULL; the
                // other branches behave the same.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `tb_revice` (`rcv_id` INTEGER PRIMARY KEY AUTOINCREMENT, `rcv_type` INTEGER NOT NULL DEFAULT 1, `rcv_invoice_id` INTEGER NOT NULL DEFAULT -1, `rcv_status` INTEGER NOT NULL DEFAULT 0, `rcv_is_recive` INTEGER NOT NULL DEFAULT 1, `rcv_check_number` TEXT NOT NULL DEFAULT '', `rcv_added_date` TEXT NOT NULL, `rcv_added_time` TEXT NOT NULL DEFAULT '00:00', `rcv_rec_check_date` TEXT NOT NULL, `rcv_rec_check_time` TEXT NOT NULL DEFAULT '00:00', `rcv_desc` TEXT, `rcv_price` TEXT NOT NULL, `rcv_card_id` INTEGER NOT NULL DEFAULT 1, `rcv_cat_id` INTEGER NOT NULL DEFAULT 1, `rcv_customer_id` TEXT)")
                // Non-unique ascending index on rcv_invoice_id. It matches the Index entry
                // expected in validation by name, uniqueness, column and order. The per-invoice
                // subquery in view_invoice_with_remain filters on this column and can use it.
                connection.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_tb_revice_rcv_invoice_id` ON `tb_revice` (`rcv_invoice_id`)")
                // trans_type is free text. view_all_trans appends '+' when it matches FROM:% and
                // '-' when it matches TO:%, and adds no sign otherwise; LIKE ignores ASCII case by
                // default. date and time are NOT NULL here, unlike in tb_banksms.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `tb_transaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `card_id` INTEGER NOT NULL, `cat_id` INTEGER NOT NULL DEFAULT 1, `price` TEXT NOT NULL, `desc` TEXT, `trans_type` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL)")
                // customer_id is NOT NULL with default -1, and date is required. Every other
                // column is nullable even when it has a default, so an explicit NULL replaces the
                // default. view_invoice_with_remain reads discount, transportCost and Maliat
                // through ifnull, which turns such NULLs into 0.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `tb_factor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `customer_id` INTEGER NOT NULL DEFAULT -1, `customer_name` TEXT, `date` TEXT NOT NULL, `desc` TEXT, `extra` TEXT, `beyane` TEXT DEFAULT '0', `transportCost` TEXT DEFAULT '0', `Maliat` TEXT DEFAULT '0', `discount` TEXT DEFAULT '0', `bedehkar` TEXT DEFAULT '0', `pay_status` INTEGER DEFAULT 0, `pay_type` INTEGER DEFAULT -1, `isInvoice` INTEGER DEFAULT 0, `invoiceTime` TEXT DEFAULT '0', `isSell_factor` INTEGER DEFAULT 1, `factor_number` TEXT, `time` TEXT DEFAULT '00:00', `visitor_id` INTEGER DEFAULT 0)")
                // factor_id holds the tb_factor.id a row belongs to. view_invoice_with_remain
                // multiplies equivalentOrgUnit by vahed_price_w_takhfif for each row. Both are
                // TEXT, so SQLite converts them to numbers for the product, and text with no
                // leading number counts as 0.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `tb_factor_row` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `factor_id` INTEGER NOT NULL, `metraj` TEXT NOT NULL, `vahed` TEXT NOT NULL, `vahed_price` TEXT NOT NULL, `title` TEXT NOT NULL, `extra` TEXT, `product_id` INTEGER NOT NULL DEFAULT -1, `Is_returned` INTEGER NOT NULL DEFAULT 0, `cal_in_Inventory` INTEGER NOT NULL DEFAULT 0, `vahed_price_w_takhfif` TEXT NOT NULL, `equivalentOrgUnit` TEXT NOT NULL, `desc` TEXT)")
                // Kept apart from tb_factor; neither view reads it. Its totals, such as
                // total_price, payable and payable_remaining, are NOT NULL TEXT with no defaults,
                // so every insert must supply them. created_at and updated_at are required, while
                // record_at and deleted_at are nullable.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `invoices` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_draft` INTEGER NOT NULL DEFAULT 0, `financial_year_id` INTEGER, `invoice_type` INTEGER NOT NULL, `person_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `code` TEXT NOT NULL, `description` TEXT, `total_price` TEXT NOT NULL, `discount` TEXT NOT NULL, `discount_unit_total` TEXT NOT NULL, `transport` TEXT NOT NULL, `tax` TEXT NOT NULL, `total_count` TEXT NOT NULL, `payable` TEXT NOT NULL, `payable_remaining` TEXT NOT NULL, `record_at` TEXT, `voucher_id` INTEGER, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `deleted_at` TEXT, `person_name` TEXT, `visitor_id` INTEGER)")
                // invoice_id is required and indexed. coefficient, tax_percent and weight are
                // REAL, while prices and counts are TEXT. stock_apply and is_trash default to 0,
                // and product_name, unit_name and unit_price_w_discount must be supplied.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `invoice_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ie_id` INTEGER, `invoice_id` INTEGER NOT NULL, `product_id` INTEGER, `product_name` TEXT NOT NULL, `price` TEXT NOT NULL, `price_sum` TEXT NOT NULL, `coefficient` REAL NOT NULL, `count` TEXT NOT NULL, `discount` TEXT NOT NULL, `discount_sum` TEXT NOT NULL, `description` TEXT, `unit_id` INTEGER, `unit_name` TEXT NOT NULL, `sub_unit_id` INTEGER, `sub_unit_name` TEXT, `stock_apply` INTEGER NOT NULL DEFAULT 0, `is_trash` INTEGER NOT NULL DEFAULT 0, `tax` TEXT, `tax_percent` REAL, `created_at` TEXT, `updated_at` TEXT, `deleted_at` TEXT, `sort` INTEGER, `weight` REAL, `unit_price_w_discount` TEXT NOT NULL)")
                // Validation expects this index by its exact name, so renaming it here without
                // changing the Index entry in onValidateSchema fails every open.
                connection.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_invoice_items_invoice_id` ON `invoice_items` (`invoice_id`)")
                // Apart from the key, no column has a default. inout_prd_id, inout_amount,
                // inout_is_input, inout_date and inout_time must all be given on insert.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `tb_inout_prd` (`inout_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inout_prd_id` INTEGER NOT NULL, `inout_amount` TEXT NOT NULL, `inout_is_input` INTEGER NOT NULL, `inout_desc` TEXT, `inout_date` TEXT NOT NULL, `inout_time` TEXT NOT NULL)")
                // No column here is NOT NULL, so a customer can be inserted with nothing but
                // defaults: isBuyer and isSeller 1, isVisitor 0 and frst_cash '0'. c_id is a rowid
                // alias, so a NULL key still receives the next id.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `tb_customer` (`c_id` INTEGER PRIMARY KEY AUTOINCREMENT, `subscriptCode` TEXT, `name` TEXT, `father` TEXT, `meliCode` TEXT, `adrs1` TEXT, `adrs2` TEXT, `tel1` TEXT, `tel2` TEXT, `fax` TEXT, `mail` TEXT, `birthDate` TEXT, `accountnumber` TEXT, `economicnumbers` TEXT, `registrationnumber` TEXT, `showName` TEXT, `jobTitle` TEXT, `shopName` TEXT, `loc1` TEXT, `loc2` TEXT, `isBuyer` INTEGER DEFAULT 1, `isSeller` INTEGER DEFAULT 1, `isVisitor` INTEGER DEFAULT 0, `frst_cash` TEXT DEFAULT '0', `website` TEXT, `picAdrs` TEXT)")
                // Many rows may share one price_prd_id and differ by price_type and price_level,
                // which defaults to 1. No unique index enforces one row per product, type and
                // level.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `tb_prd_price` (`price_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `price_prd_id` INTEGER NOT NULL, `price_price` TEXT NOT NULL DEFAULT '0', `price_type` TEXT NOT NULL, `price_level` INTEGER NOT NULL DEFAULT 1, `price_def_discount` TEXT NOT NULL DEFAULT '0')")
                // name and vahed are required. pcat_id defaults to -1 and p_type to 1, and
                // frst_Inventory and LessInventory are INTEGER defaulting to 0. secondaryUnit and
                // secUnitEquivalentOrgUnit are nullable TEXT.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `tb_product` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `img_adrs` TEXT, `desc` TEXT, `vahed` TEXT NOT NULL, `pcat_id` INTEGER NOT NULL DEFAULT -1, `frst_Inventory` INTEGER NOT NULL DEFAULT 0, `barcode` TEXT, `LessInventory` INTEGER NOT NULL DEFAULT 0, `shortcode` TEXT, `secondaryUnit` TEXT, `secUnitEquivalentOrgUnit` TEXT, `p_type` INTEGER NOT NULL DEFAULT 1)")
                // pcat_icon defaults to the text 'ic_prds' and pcat_color to a fixed negative
                // integer. The validation entries repeat both defaults, the text with its quotes
                // and the integer without.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `tb_product_cat` (`pcat_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pcat_name` TEXT NOT NULL, `pcat_icon` TEXT NOT NULL DEFAULT 'ic_prds', `pcat_color` INTEGER NOT NULL DEFAULT -11125120)")
                // Here id has no NOT NULL, while tb_product's id has one, and the two validation
                // entries differ to match.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `tb_units` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sort` INTEGER NOT NULL DEFAULT 0, `name` TEXT NOT NULL, `isdef` INTEGER NOT NULL DEFAULT 0, `extra` TEXT)")
                // Stacks six sources with UNION ALL into ten columns: t_id, t_time, t_card_id,
                // t_cat_id, t_start_date, t_final_date, t_type, t_price, t_revice_status, t_desc.
                // UNION ALL pairs columns by position, so every branch must yield them in this
                // order. Dates and times sort as text, newest first. SQLite ranks NULL below every
                // value, so under DESC rows with a NULL t_time, such as loans and installments,
                // come after timed rows of the same date. A NULL t_final_date, such as an
                // installment with no Installment_payDate, puts its row at the very end.
                connection.execSQL(
                        "CREATE VIEW `view_all_trans` AS Select * from (\n       SELECT tb_transaction.id as t_id,time as t_time ,card_id as t_card_id,cat_id as t_cat_id,date as t_start_date,date as t_final_date,       \"trans\" || trans_type  || (CASE WHEN trans_type like \"FROM:%\"  THEN \"+\"  WHEN trans_type like \"TO:%\"  THEN \"-\"   ELSE  \"\" END)  as t_type ,price as t_price,null as t_revice_status,desc as t_desc FROM  tb_transaction        UNION ALL\n       select rcv_id as t_id,(CASE WHEN rcv_type==1  THEN rcv_added_time ELSE rcv_rec_check_time END) as t_time,rcv_card_id as t_card_id,rcv_cat_id as t_cat_id,       rcv_added_date as t_start_date,(CASE WHEN rcv_type==1  THEN rcv_added_date ELSE rcv_rec_check_date END) as t_final_date,\"rcv\" || rcv_type || (CASE WHEN rcv_is_recive==1  THEN \"+\" ELSE \"-\" END) as t_type ,rcv_price as t_price,rcv_status as t_revice_status,(CASE WHEN rcv_type=2  THEN \" \u0634\u0645\u0627\u0631\u0647 \u0686\u06a9 : \" || rcv_check_number || \" - \" ELSE \"\" END)  || rcv_desc as t_desc from tb_revice  \n       UNION ALL\n       select  Installment_id as t_id,null as t_time,Installment_payedCard_id  as t_card_id,Installment_catID  as t_cat_id,Installment_maturityDate as t_start_date,       Installment_payDate as t_final_date,\"installment-\" as t_type ,Installment_amount as t_price,null as t_revice_status,\"\u0642\u0633\u0637 \"||installment_number||\" \u0627\u0632 \"|| loan_type || \" - \" || Installment_desc as t_desc        from tb_installment  INNER JOIN  tb_loan ON loan_id=installment_loadID where Installment_calculateAstrans = 1 \n       UNION ALL\n       select  loan_id as t_id,null as t_time,loan_card_id as t_card_id,loan_cat_id as t_cat_id,        loan_reciveDate as t_start_date,loan_reciveDate as t_final_date ,\"loan+\" as t_type ,       loan_recive_amount as t_price,null as t_revice_status,       loan_type ||\" - \"|| loan_desc as t_desc from tb_loan where  loan_card_id != 0        UNION ALL\n       select  PInstallment_id as t_id,null as t_time,PInstallment_payedCard_id as t_card_id,PInstallment_catID as t_cat_id,PInstallment_payDate as t_start_date,       PInstallment_payDate as t_final_date,\"pinstallment\"|| (CASE WHEN ploan_give_loan=1  THEN \"+\" ELSE \"-\" END) as t_type ,PInstallment_amount as t_price,       null as t_revice_status,\"\u0642\u0633\u0637 \u0642\u0631\u0636 - \" || PInstallment_desc as t_desc   from tb_ploan_installment  INNER JOIN  tb_personal_loan ON ploan_id=PInstallment_ploanID  where PInstallment_calculateAstrans = 1       UNION ALL\n       select  ploan_id as t_id,null as t_time,ploan_payedCard_id  as t_card_id,ploan_catID as t_cat_id,        ploan_date as t_start_date,ploan_return_date as t_final_date ,\"ploan\"|| (CASE WHEN ploan_give_loan=0  THEN \"+\" ELSE \"-\" END) as t_type ,       ploan_value as t_price,null as t_revice_status,        \"\u0642\u0631\u0636 - \" || ploan_desc as t_desc from tb_personal_loan  where ploan_calculateAstrans = 1         ) ORDER BY t_final_date DESC,t_time DESC")
                // Gives one row per tb_factor. sum is the row total of equivalentOrgUnit ×
                // vahed_price_w_takhfif, minus discount, plus transportCost and Maliat, with NULLs
                // read as 0. receive is minus the total rcv_price for that invoice. Example: rows
                // 2×1000 and 1×500, discount 100, transport 50 and Maliat 0 give sum 2400
                // (2500−100+50). Receipts of 1000 and 450 give receive −1450, so sum + receive =
                // 950. An invoice with no rows gets sum from its adjustments alone, and one with
                // no receipts gets receive 0.
                connection.execSQL(
                        "CREATE VIEW `view_invoice_with_remain` AS Select f.id as invoice_id,f.customer_id,f.visitor_id, ifnull((select sum(a.equivalentOrgUnit*vahed_price_w_takhfif) from tb_factor_row a where f.id=a.factor_id),0)-ifnull(discount,0)+ifnull(transportCost,0)+ifnull(Maliat,0) sum, -ifnull((select Sum(r.rcv_price) from tb_revice r where f.id=r.rcv_invoice_id),0) receive from tb_factor f")
                // Holds one row carrying the schema hash, which a later open compares with the
                // hash this delegate was built with. dropAllTables does not drop this table.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on the fixed id 42 keeps a single row even if this runs again.
                // The text must equal the first hash string passed to RoomOpenDelegate above.
                connection.execSQL(
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ff7c4d62fc4ef5ddf18223ce116b875a')")
            }

            // Drops all 24 entity tables, then both views; indices go with their tables, and
            // room_master_table stays. The list must match createAllTables. A table left out here
            // survives the reset, createAllTables then skips it because of IF NOT EXISTS, and
            // validation compares its old layout.
            public override fun dropAllTables(connection: SQLiteConnection) {
                // Order among the tables doesn't matter, because no foreign keys link them.
                connection.execSQL("DROP TABLE IF EXISTS `tb_notes`")
                connection.execSQL("DROP TABLE IF EXISTS `tb_note_tags`")
                connection.execSQL("DROP TABLE IF EXISTS `tb_rl_note_tag`")
                connection.execSQL("DROP TABLE IF EXISTS `tb_loan`")
                connection.execSQL("DROP TABLE IF EXISTS `tb_installment`")
                connection.execSQL("DROP TABLE IF EXISTS `tb_bank_sms_number`")
                connection.execSQL("DROP TABLE IF EXISTS `tb_banksms`")
                connection.execSQL("DROP TABLE IF EXISTS `tb_creditcard`")
                connection.execSQL("DROP TABLE IF EXISTS `tb_cat`")
                connection.execSQL("DROP TABLE IF EXISTS `tb_personal_loan`")
                connection.execSQL("DROP TABLE IF EXISTS `tb_ploan_installment`")
                connection.execSQL("DROP TABLE IF EXISTS `tb_budget`")
                connection.execSQL("DROP TABLE IF EXISTS `tb_revice`")
                connection.execSQL("DROP TABLE IF EXISTS `tb_transaction`")
                connection.execSQL("DROP TABLE IF EXISTS `tb_factor`")
                connection.execSQL("DROP TABLE IF EXISTS `tb_factor_row`")
                connection.execSQL("DROP TABLE IF EXISTS `invoices`")
                connection.execSQL("DROP TABLE IF EXISTS `invoice_items`")
                connection.execSQL("DROP TABLE IF EXISTS `tb_inout_prd`")
                connection.execSQL("DROP TABLE IF EXISTS `tb_customer`")
                connection.execSQL("DROP TABLE IF EXISTS `tb_prd_price`")
                connection.execSQL("DROP TABLE IF EXISTS `tb_product`")
                connection.execSQL("DROP TABLE IF EXISTS `tb_product_cat`")
                connection.execSQL("DROP TABLE IF EXISTS `tb_units`")
                // Dropping the views after their source tables works, because SQLite allows
                // dropping a table that a view refers to. The views must be gone before
                // createAllTables runs again, since their CREATE VIEW statements lack IF NOT
                // EXISTS.
                connection.execSQL("DROP VIEW IF EXISTS `view_all_trans`")
                connection.execSQL("DROP VIEW IF EXISTS `view_invoice_with_remain`")
            }

            // Attaches the tracker built by createInvalidationTracker to this connection on every
            // open, so later writes to the listed tables can reach observers.
            public override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            // Runs before any migration and calls the library helper that removes FTS sync
            // triggers. This schema declares no FTS tables, which also leaves _shadowTablesMap in
            // createInvalidationTracker empty.
            public override fun onPreMigrate(connection: SQLiteConnection): Unit {
                dropFtsSyncTriggers(connection)
            }

            // Left empty: nothing runs after the migrations.
            public override fun onPostMigrate(connection: SQLiteConnection): Unit {
            }

            // For each of the 24 tables it builds the expected TableInfo, reads the actual one
            // from the connection, and returns a failed result at the first mismatch. It then does
            // the same for the 2 views with ViewInfo. A run therefore reports only the first table
            // or view that differs. The message names it, the model class it maps to, and both
            // layouts. Each Column takes a name, declared type, not-null flag, primary-key
            // position (1 for the key, 0 otherwise), default text and origin.
            public override fun onValidateSchema(connection: SQLiteConnection):
                    RoomOpenDelegate.ValidationResult {
                // Keyed by column name, and map equality ignores order. Every column of the CREATE
                // statement must still be present, as an extra or missing column makes the table
                // unequal.
                val _columnsTbNotes: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
                // Primary-key position 1 with not-null false mirrors n_id having no NOT NULL in
                // its CREATE TABLE. Tables whose key is declared NOT NULL pass true here instead.
                _columnsTbNotes.put("n_id", TableInfo.Column("n_id", "INTEGER", false, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbNotes.put("n_icon_color", TableInfo.Column("n_icon_color", "INTEGER",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbNotes.put("n_isdone", TableInfo.Column("n_isdone", "INTEGER", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbNotes.put("n_title", TableInfo.Column("n_title", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbNotes.put("n_txt", TableInfo.Column("n_txt", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbNotes.put("n_showdate", TableInfo.Column("n_showdate", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbNotes.put("n_adddate", TableInfo.Column("n_adddate", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbNotes.put("n_icon_name", TableInfo.Column("n_icon_name", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbNotes.put("n_customer_id", TableInfo.Column("n_customer_id", "INTEGER",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // No table in this schema declares foreign keys, so each foreign-key set stays
                // empty. The false flag that clearAllTables passes matches this.
                val _foreignKeysTbNotes: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesTbNotes: LinkedHashSet<TableInfo.Index> = LinkedHashSet()
                val _infoTbNotes: TableInfo = TableInfo("tb_notes", _columnsTbNotes,
                        _foreignKeysTbNotes, _indicesTbNotes)
                // TableInfo.read inspects the live table through SQLite's table metadata. A
                // missing table yields no columns, which never equals the expected layout.
                val _existingTbNotes: TableInfo = TableInfo.read(connection, "tb_notes")
                // Compares columns, foreign keys and indices. On a mismatch it returns at once and
                // leaves the remaining tables unchecked.
                if (!_infoTbNotes.equals(_existingTbNotes)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "tb_notes(ir.pelrotro.wave.compose.model.common.Note).\n Expected:\n${_infoTbNotes}\n Found:\n${_existingTbNotes}")
                }
                // Four columns expected, with only nt_name not null, as in the CREATE statement.
                val _columnsTbNoteTags: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsTbNoteTags.put("nt_id", TableInfo.Column("nt_id", "INTEGER", false, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbNoteTags.put("nt_name", TableInfo.Column("nt_name", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbNoteTags.put("nt_icon", TableInfo.Column("nt_icon", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbNoteTags.put("nt_color", TableInfo.Column("nt_color", "INTEGER", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTbNoteTags: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesTbNoteTags: LinkedHashSet<TableInfo.Index> = LinkedHashSet()
                val _infoTbNoteTags: TableInfo = TableInfo("tb_note_tags", _columnsTbNoteTags,
                        _foreignKeysTbNoteTags, _indicesTbNoteTags)
                val _existingTbNoteTags: TableInfo = TableInfo.read(connection, "tb_note_tags")
                if (!_infoTbNoteTags.equals(_existingTbNoteTags)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "tb_note_tags(ir.pelrotro.wave.compose.model.common.Tag).\n Expected:\n${_infoTbNoteTags}\n Found:\n${_existingTbNoteTags}")
                }
                // Both link columns are expected not null, and no index is expected, matching the
                // bare CREATE TABLE.
                val _columnsTbRlNoteTag: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsTbRlNoteTag.put("rlnt_id", TableInfo.Column("rlnt_id", "INTEGER", false, 1,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbRlNoteTag.put("rlnt_tag_id", TableInfo.Column("rlnt_tag_id", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbRlNoteTag.put("rlnt_note_id", TableInfo.Column("rlnt_note_id", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTbRlNoteTag: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesTbRlNoteTag: LinkedHashSet<TableInfo.Index> = LinkedHashSet()
                val _infoTbRlNoteTag: TableInfo = TableInfo("tb_rl_note_tag", _columnsTbRlNoteTag,
                        _foreignKeysTbRlNoteTag, _indicesTbRlNoteTag)
                val _existingTbRlNoteTag: TableInfo = TableInfo.read(connection, "tb_rl_note_tag")
                if (!_infoTbRlNoteTag.equals(_existingTbRlNoteTag)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "tb_rl_note_tag(ir.pelrotro.wave.compose.model.common.RelationNoteTag).\n Expected:\n${_infoTbRlNoteTag}\n Found:\n${_existingTbRlNoteTag}")
                }
                // Defaults are written as they appear in CREATE TABLE: loan_recive_amount with the
                // quoted '0', loan_cat_id with a bare 1.
                val _columnsTbLoan: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsTbLoan.put("loan_id", TableInfo.Column("loan_id", "INTEGER", false, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbLoan.put("loan_type", TableInfo.Column("loan_type", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbLoan.put("loan_reciveDate", TableInfo.Column("loan_reciveDate", "TEXT",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbLoan.put("loan_lenderType", TableInfo.Column("loan_lenderType",
                        "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbLoan.put("loan_lender", TableInfo.Column("loan_lender", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbLoan.put("loan_card_id", TableInfo.Column("loan_card_id", "INTEGER",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbLoan.put("loan_desc", TableInfo.Column("loan_desc", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbLoan.put("loan_recive_amount", TableInfo.Column("loan_recive_amount",
                        "TEXT", true, 0, "'0'", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbLoan.put("loan_cat_id", TableInfo.Column("loan_cat_id", "INTEGER", true, 0,
                        "1", TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTbLoan: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesTbLoan: LinkedHashSet<TableInfo.Index> = LinkedHashSet()
                val _infoTbLoan: TableInfo = TableInfo("tb_loan", _columnsTbLoan, _foreignKeysTbLoan,
                        _indicesTbLoan)
                val _existingTbLoan: TableInfo = TableInfo.read(connection, "tb_loan")
                if (!_infoTbLoan.equals(_existingTbLoan)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "tb_loan(ir.pelrotro.wave.compose.model.personal.Loan).\n Expected:\n${_infoTbLoan}\n Found:\n${_existingTbLoan}")
                }
                // Eleven columns with mixed Installment_ and installment_ prefixes. Each key here
                // must use the spelling from the CREATE statement.
                val _columnsTbInstallment: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsTbInstallment.put("Installment_id", TableInfo.Column("Installment_id",
                        "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbInstallment.put("installment_number",
                        TableInfo.Column("installment_number", "INTEGER", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTbInstallment.put("Installment_payDate",
                        TableInfo.Column("Installment_payDate", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTbInstallment.put("Installment_maturityDate",
                        TableInfo.Column("Installment_maturityDate", "TEXT", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTbInstallment.put("Installment_amount",
                        TableInfo.Column("Installment_amount", "TEXT", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTbInstallment.put("Installment_paystatus",
                        TableInfo.Column("Installment_paystatus", "INTEGER", true, 0, "0",
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTbInstallment.put("Installment_desc",
                        TableInfo.Column("Installment_desc", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTbInstallment.put("installment_loadID",
                        TableInfo.Column("installment_loadID", "INTEGER", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTbInstallment.put("Installment_payedCard_id",
                        TableInfo.Column("Installment_payedCard_id", "INTEGER", true, 0, "-1",
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTbInstallment.put("Installment_calculateAstrans",
                        TableInfo.Column("Installment_calculateAstrans", "INTEGER", true, 0, "0",
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTbInstallment.put("Installment_catID", TableInfo.Column("Installment_catID",
                        "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTbInstallment: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesTbInstallment: LinkedHashSet<TableInfo.Index> = LinkedHashSet()
                val _infoTbInstallment: TableInfo = TableInfo("tb_installment", _columnsTbInstallment,
                        _foreignKeysTbInstallment, _indicesTbInstallment)
                val _existingTbInstallment: TableInfo = TableInfo.read(connection, "tb_installment")
                if (!_infoTbInstallment.equals(_existingTbInstallment)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "tb_installment(ir.pelrotro.wave.compose.model.personal.Installment).\n Expected:\n${_infoTbInstallment}\n Found:\n${_existingTbInstallment}")
                }
                // The first table in this check whose key is expected not null, following the NOT
                // NULL in its CREATE TABLE.
                val _columnsTbBankSmsNumber: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsTbBankSmsNumber.put("bn_id", TableInfo.Column("bn_id", "INTEGER", true, 1,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbBankSmsNumber.put("bn_number", TableInfo.Column("bn_number", "TEXT", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbBankSmsNumber.put("bn_name", TableInfo.Column("bn_name", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTbBankSmsNumber: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesTbBankSmsNumber: LinkedHashSet<TableInfo.Index> = LinkedHashSet()
                val _infoTbBankSmsNumber: TableInfo = TableInfo("tb_bank_sms_number",
                        _columnsTbBankSmsNumber, _foreignKeysTbBankSmsNumber,
                        _indicesTbBankSmsNumber)
                val _existingTbBankSmsNumber: TableInfo = TableInfo.read(connection, "tb_bank_sms_number")
                if (!_infoTbBankSmsNumber.equals(_existingTbBankSmsNumber)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "tb_bank_sms_number(ir.pelrotro.wave.compose.model.common.BankSmsNumber).\n Expected:\n${_infoTbBankSmsNumber}\n Found:\n${_existingTbBankSmsNumber}")
                }
                // Apart from the key, every column is expected nullable. trans_type expects the
                // quoted '+' default.
                val _columnsTbBanksms: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsTbBanksms.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbBanksms.put("date", TableInfo.Column("date", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbBanksms.put("time", TableInfo.Column("time", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbBanksms.put("trans_type", TableInfo.Column("trans_type", "TEXT", false, 0,
                        "'+'", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbBanksms.put("price", TableInfo.Column("price", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbBanksms.put("bank_name", TableInfo.Column("bank_name", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbBanksms.put("msg_txt", TableInfo.Column("msg_txt", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbBanksms.put("msg_timestamp", TableInfo.Column("msg_timestamp", "INTEGER",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbBanksms.put("msg_delete_at", TableInfo.Column("msg_delete_at", "INTEGER",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTbBanksms: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesTbBanksms: LinkedHashSet<TableInfo.Index> = LinkedHashSet()
                val _infoTbBanksms: TableInfo = TableInfo("tb_banksms", _columnsTbBanksms,
                        _foreignKeysTbBanksms, _indicesTbBanksms)
                val _existingTbBanksms: TableInfo = TableInfo.read(connection, "tb_banksms")
                if (!_infoTbBanksms.equals(_existingTbBanksms)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "tb_banksms(ir.pelrotro.wave.compose.model.common.BankSms).\n Expected:\n${_infoTbBanksms}\n Found:\n${_existingTbBanksms}")
                }
                // Expects the same escaped bankName default text as the CREATE statement, inside
                // single quotes. haveDasteChk and cardOrder expect bare integer defaults.
                val _columnsTbCreditcard: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsTbCreditcard.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCreditcard.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCreditcard.put("card_number", TableInfo.Column("card_number", "TEXT", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCreditcard.put("cvv2", TableInfo.Column("cvv2", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCreditcard.put("expire_date", TableInfo.Column("expire_date", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCreditcard.put("pass", TableInfo.Column("pass", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCreditcard.put("accountnumber", TableInfo.Column("accountnumber", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCreditcard.put("frstSharj", TableInfo.Column("frstSharj", "TEXT", false, 0,
                        "'0'", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCreditcard.put("haveDasteChk", TableInfo.Column("haveDasteChk", "INTEGER",
                        true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCreditcard.put("shaba", TableInfo.Column("shaba", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCreditcard.put("bankName", TableInfo.Column("bankName", "TEXT", true, 0,
                        "'\u062f\u06cc\u06af\u0631'", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCreditcard.put("cardOrder", TableInfo.Column("cardOrder", "INTEGER", true,
                        0, "0", TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTbCreditcard: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesTbCreditcard: LinkedHashSet<TableInfo.Index> = LinkedHashSet()
                val _infoTbCreditcard: TableInfo = TableInfo("tb_creditcard", _columnsTbCreditcard,
                        _foreignKeysTbCreditcard, _indicesTbCreditcard)
                val _existingTbCreditcard: TableInfo = TableInfo.read(connection, "tb_creditcard")
                if (!_infoTbCreditcard.equals(_existingTbCreditcard)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "tb_creditcard(ir.pelrotro.wave.compose.model.common.Card).\n Expected:\n${_infoTbCreditcard}\n Found:\n${_existingTbCreditcard}")
                }
                // All four defaults are bare integers (1, 1, 1 and 0), as written in CREATE TABLE.
                val _columnsTbCat: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsTbCat.put("category_id", TableInfo.Column("category_id", "INTEGER", true, 1,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCat.put("category_name", TableInfo.Column("category_name", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCat.put("category_forCosts", TableInfo.Column("category_forCosts",
                        "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCat.put("category_forIncoms", TableInfo.Column("category_forIncoms",
                        "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCat.put("category_fatherCatID", TableInfo.Column("category_fatherCatID",
                        "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCat.put("category_icon_name", TableInfo.Column("category_icon_name",
                        "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCat.put("category_icon_color", TableInfo.Column("category_icon_color",
                        "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCat.put("category_catOrder", TableInfo.Column("category_catOrder",
                        "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTbCat: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesTbCat: LinkedHashSet<TableInfo.Index> = LinkedHashSet()
                val _infoTbCat: TableInfo = TableInfo("tb_cat", _columnsTbCat, _foreignKeysTbCat,
                        _indicesTbCat)
                val _existingTbCat: TableInfo = TableInfo.read(connection, "tb_cat")
                if (!_infoTbCat.equals(_existingTbCat)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "tb_cat(ir.pelrotro.wave.compose.model.common.Category).\n Expected:\n${_infoTbCat}\n Found:\n${_existingTbCat}")
                }
                // ploan_give_loan is expected not null with no default. ploan_payedCard_id expects
                // -1 written without quotes.
                val _columnsTbPersonalLoan: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsTbPersonalLoan.put("ploan_id", TableInfo.Column("ploan_id", "INTEGER", false,
                        1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbPersonalLoan.put("ploan_give_loan",
                        TableInfo.Column("ploan_give_loan", "INTEGER", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTbPersonalLoan.put("ploan_type", TableInfo.Column("ploan_type", "TEXT", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbPersonalLoan.put("ploan_value", TableInfo.Column("ploan_value", "TEXT",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbPersonalLoan.put("ploan_img_adrs",
                        TableInfo.Column("ploan_img_adrs", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTbPersonalLoan.put("ploan_from_type",
                        TableInfo.Column("ploan_from_type", "INTEGER", true, 0, "0",
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTbPersonalLoan.put("ploan_from_to", TableInfo.Column("ploan_from_to", "TEXT",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbPersonalLoan.put("ploan_date", TableInfo.Column("ploan_date", "TEXT", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbPersonalLoan.put("ploan_return_date",
                        TableInfo.Column("ploan_return_date", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTbPersonalLoan.put("ploan_return_status",
                        TableInfo.Column("ploan_return_status", "INTEGER", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTbPersonalLoan.put("ploan_desc", TableInfo.Column("ploan_desc", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbPersonalLoan.put("ploan_calculateAstrans",
                        TableInfo.Column("ploan_calculateAstrans", "INTEGER", true, 0, "0",
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTbPersonalLoan.put("ploan_catID",
                        TableInfo.Column("ploan_catID", "INTEGER", true, 0, "1",
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTbPersonalLoan.put("ploan_payedCard_id",
                        TableInfo.Column("ploan_payedCard_id", "INTEGER", true, 0, "-1",
                                TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTbPersonalLoan: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesTbPersonalLoan: LinkedHashSet<TableInfo.Index> = LinkedHashSet()
                val _infoTbPersonalLoan: TableInfo = TableInfo("tb_personal_loan",
                        _columnsTbPersonalLoan, _foreignKeysTbPersonalLoan, _indicesTbPersonalLoan)
                val _existingTbPersonalLoan: TableInfo = TableInfo.read(connection, "tb_personal_loan")
                if (!_infoTbPersonalLoan.equals(_existingTbPersonalLoan)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "tb_personal_loan(ir.pelrotro.wave.compose.model.personal.PersonalLoan).\n Expected:\n${_infoTbPersonalLoan}\n Found:\n${_existingTbPersonalLoan}")
                }
                // Eight columns expected, with the same -1, 0 and 1 defaults as in
                // tb_ploan_installment's CREATE statement.
                val _columnsTbPloanInstallment: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsTbPloanInstallment.put("PInstallment_id",
                        TableInfo.Column("PInstallment_id", "INTEGER", false, 1, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTbPloanInstallment.put("PInstallment_payDate",
                        TableInfo.Column("PInstallment_payDate", "TEXT", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTbPloanInstallment.put("PInstallment_amount",
                        TableInfo.Column("PInstallment_amount", "TEXT", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTbPloanInstallment.put("PInstallment_desc",
                        TableInfo.Column("PInstallment_desc", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTbPloanInstallment.put("PInstallment_ploanID",
                        TableInfo.Column("PInstallment_ploanID", "INTEGER", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTbPloanInstallment.put("PInstallment_payedCard_id",
                        TableInfo.Column("PInstallment_payedCard_id", "INTEGER", true, 0, "-1",
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTbPloanInstallment.put("PInstallment_calculateAstrans",
                        TableInfo.Column("PInstallment_calculateAstrans", "INTEGER", true, 0, "0",
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTbPloanInstallment.put("PInstallment_catID",
                        TableInfo.Column("PInstallment_catID", "INTEGER", true, 0, "1",
                                TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTbPloanInstallment: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesTbPloanInstallment: LinkedHashSet<TableInfo.Index> = LinkedHashSet()
                val _infoTbPloanInstallment: TableInfo = TableInfo("tb_ploan_installment",
                        _columnsTbPloanInstallment, _foreignKeysTbPloanInstallment,
                        _indicesTbPloanInstallment)
                val _existingTbPloanInstallment: TableInfo = TableInfo.read(connection,
                        "tb_ploan_installment")
                if (!_infoTbPloanInstallment.equals(_existingTbPloanInstallment)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "tb_ploan_installment(ir.pelrotro.wave.compose.model.personal.PersonalInstallment).\n Expected:\n${_infoTbPloanInstallment}\n Found:\n${_existingTbPloanInstallment}")
                }
                // bdgt_amount expects the quoted '0', while the id and flag defaults are bare
                // numbers.
                val _columnsTbBudget: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsTbBudget.put("bdgt_id", TableInfo.Column("bdgt_id", "INTEGER", false, 1,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbBudget.put("bdgt_cat_id", TableInfo.Column("bdgt_cat_id", "INTEGER", true,
                        0, "1", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbBudget.put("bdgt_card_id", TableInfo.Column("bdgt_card_id", "INTEGER",
                        true, 0, "-1", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbBudget.put("bdgt_amount", TableInfo.Column("bdgt_amount", "TEXT", true, 0,
                        "'0'", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbBudget.put("bdgt_mode", TableInfo.Column("bdgt_mode", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbBudget.put("bdgt_desc", TableInfo.Column("bdgt_desc", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbBudget.put("bdgt_from_date", TableInfo.Column("bdgt_from_date", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbBudget.put("bdgt_to_date", TableInfo.Column("bdgt_to_date", "TEXT", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbBudget.put("bdgt_is_archive", TableInfo.Column("bdgt_is_archive",
                        "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbBudget.put("bdgt_is_fav", TableInfo.Column("bdgt_is_fav", "INTEGER", true,
                        0, "0", TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTbBudget: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesTbBudget: LinkedHashSet<TableInfo.Index> = LinkedHashSet()
                val _infoTbBudget: TableInfo = TableInfo("tb_budget", _columnsTbBudget,
                        _foreignKeysTbBudget, _indicesTbBudget)
                val _existingTbBudget: TableInfo = TableInfo.read(connection, "tb_budget")
                if (!_infoTbBudget.equals(_existingTbBudget)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "tb_budget(ir.pelrotro.wave.compose.model.personal.Budget).\n Expected:\n${_infoTbBudget}\n Found:\n${_existingTbBudget}")
                }
                // rcv_check_number's default is written as a pair of single quotes, as in the
                // CREATE statement. Both time columns expect the quoted '00:00'.
                val _columnsTbRevice: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsTbRevice.put("rcv_id", TableInfo.Column("rcv_id", "INTEGER", false, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbRevice.put("rcv_type", TableInfo.Column("rcv_type", "INTEGER", true, 0,
                        "1", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbRevice.put("rcv_invoice_id", TableInfo.Column("rcv_invoice_id", "INTEGER",
                        true, 0, "-1", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbRevice.put("rcv_status", TableInfo.Column("rcv_status", "INTEGER", true, 0,
                        "0", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbRevice.put("rcv_is_recive", TableInfo.Column("rcv_is_recive", "INTEGER",
                        true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbRevice.put("rcv_check_number", TableInfo.Column("rcv_check_number", "TEXT",
                        true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbRevice.put("rcv_added_date", TableInfo.Column("rcv_added_date", "TEXT",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbRevice.put("rcv_added_time", TableInfo.Column("rcv_added_time", "TEXT",
                        true, 0, "'00:00'", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbRevice.put("rcv_rec_check_date", TableInfo.Column("rcv_rec_check_date",
                        "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbRevice.put("rcv_rec_check_time", TableInfo.Column("rcv_rec_check_time",
                        "TEXT", true, 0, "'00:00'", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbRevice.put("rcv_desc", TableInfo.Column("rcv_desc", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbRevice.put("rcv_price", TableInfo.Column("rcv_price", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbRevice.put("rcv_card_id", TableInfo.Column("rcv_card_id", "INTEGER", true,
                        0, "1", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbRevice.put("rcv_cat_id", TableInfo.Column("rcv_cat_id", "INTEGER", true, 0,
                        "1", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbRevice.put("rcv_customer_id", TableInfo.Column("rcv_customer_id", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTbRevice: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesTbRevice: LinkedHashSet<TableInfo.Index> = LinkedHashSet()
                // Besides invoice_items, this is the only table whose expected layout lists an
                // index. The Index takes a name, a unique flag, columns and sort orders, and must
                // equal what CREATE INDEX produced.
                _indicesTbRevice.add(TableInfo.Index("index_tb_revice_rcv_invoice_id", false,
                        listOf("rcv_invoice_id"), listOf("ASC")))
                val _infoTbRevice: TableInfo = TableInfo("tb_revice", _columnsTbRevice,
                        _foreignKeysTbRevice, _indicesTbRevice)
                val _existingTbRevice: TableInfo = TableInfo.read(connection, "tb_revice")
                if (!_infoTbRevice.equals(_existingTbRevice)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "tb_revice(ir.pelrotro.wave.compose.model.business.Receive).\n Expected:\n${_infoTbRevice}\n Found:\n${_existingTbRevice}")
                }
                // card_id, price, trans_type, date and time are expected not null, and cat_id
                // defaults to 1.
                val _columnsTbTransaction: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsTbTransaction.put("id", TableInfo.Column("id", "INTEGER", false, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbTransaction.put("card_id", TableInfo.Column("card_id", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbTransaction.put("cat_id", TableInfo.Column("cat_id", "INTEGER", true, 0,
                        "1", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbTransaction.put("price", TableInfo.Column("price", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbTransaction.put("desc", TableInfo.Column("desc", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbTransaction.put("trans_type", TableInfo.Column("trans_type", "TEXT", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbTransaction.put("date", TableInfo.Column("date", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbTransaction.put("time", TableInfo.Column("time", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTbTransaction: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesTbTransaction: LinkedHashSet<TableInfo.Index> = LinkedHashSet()
                val _infoTbTransaction: TableInfo = TableInfo("tb_transaction", _columnsTbTransaction,
                        _foreignKeysTbTransaction, _indicesTbTransaction)
                val _existingTbTransaction: TableInfo = TableInfo.read(connection, "tb_transaction")
                if (!_infoTbTransaction.equals(_existingTbTransaction)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "tb_transaction(ir.pelrotro.wave.compose.model.personal.PersonalTransaction).\n Expected:\n${_infoTbTransaction}\n Found:\n${_existingTbTransaction}")
                }
                // Nullable columns that carry defaults are expected with the not-null flag false
                // together with their default text. customer_id is the exception: not null with
                // -1.
                val _columnsTbFactor: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsTbFactor.put("id", TableInfo.Column("id", "INTEGER", false, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactor.put("customer_id", TableInfo.Column("customer_id", "INTEGER", true,
                        0, "-1", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactor.put("customer_name", TableInfo.Column("customer_name", "TEXT", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactor.put("date", TableInfo.Column("date", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactor.put("desc", TableInfo.Column("desc", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactor.put("extra", TableInfo.Column("extra", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactor.put("beyane", TableInfo.Column("beyane", "TEXT", false, 0, "'0'",
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactor.put("transportCost", TableInfo.Column("transportCost", "TEXT", false,
                        0, "'0'", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactor.put("Maliat", TableInfo.Column("Maliat", "TEXT", false, 0, "'0'",
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactor.put("discount", TableInfo.Column("discount", "TEXT", false, 0,
                        "'0'", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactor.put("bedehkar", TableInfo.Column("bedehkar", "TEXT", false, 0,
                        "'0'", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactor.put("pay_status", TableInfo.Column("pay_status", "INTEGER", false,
                        0, "0", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactor.put("pay_type", TableInfo.Column("pay_type", "INTEGER", false, 0,
                        "-1", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactor.put("isInvoice", TableInfo.Column("isInvoice", "INTEGER", false, 0,
                        "0", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactor.put("invoiceTime", TableInfo.Column("invoiceTime", "TEXT", false, 0,
                        "'0'", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactor.put("isSell_factor", TableInfo.Column("isSell_factor", "INTEGER",
                        false, 0, "1", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactor.put("factor_number", TableInfo.Column("factor_number", "TEXT", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactor.put("time", TableInfo.Column("time", "TEXT", false, 0, "'00:00'",
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactor.put("visitor_id", TableInfo.Column("visitor_id", "INTEGER", false, 0,
                        "0", TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTbFactor: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesTbFactor: LinkedHashSet<TableInfo.Index> = LinkedHashSet()
                val _infoTbFactor: TableInfo = TableInfo("tb_factor", _columnsTbFactor,
                        _foreignKeysTbFactor, _indicesTbFactor)
                val _existingTbFactor: TableInfo = TableInfo.read(connection, "tb_factor")
                if (!_infoTbFactor.equals(_existingTbFactor)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "tb_factor(ir.pelrotro.wave.compose.model.business.Invoice).\n Expected:\n${_infoTbFactor}\n Found:\n${_existingTbFactor}")
                }
                // Thirteen columns expected. vahed_price_w_takhfif and equivalentOrgUnit are not
                // null TEXT, and those are the two columns view_invoice_with_remain multiplies.
                val _columnsTbFactorRow: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsTbFactorRow.put("id", TableInfo.Column("id", "INTEGER", false, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactorRow.put("factor_id", TableInfo.Column("factor_id", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactorRow.put("metraj", TableInfo.Column("metraj", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactorRow.put("vahed", TableInfo.Column("vahed", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactorRow.put("vahed_price", TableInfo.Column("vahed_price", "TEXT", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactorRow.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactorRow.put("extra", TableInfo.Column("extra", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactorRow.put("product_id", TableInfo.Column("product_id", "INTEGER", true,
                        0, "-1", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactorRow.put("Is_returned", TableInfo.Column("Is_returned", "INTEGER",
                        true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactorRow.put("cal_in_Inventory", TableInfo.Column("cal_in_Inventory",
                        "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactorRow.put("vahed_price_w_takhfif", TableInfo.Column("vahed_price_w_takhfif",
                        "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactorRow.put("equivalentOrgUnit", TableInfo.Column("equivalentOrgUnit",
                        "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbFactorRow.put("desc", TableInfo.Column("desc", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTbFactorRow: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesTbFactorRow: LinkedHashSet<TableInfo.Index> = LinkedHashSet()
                val _infoTbFactorRow: TableInfo = TableInfo("tb_factor_row", _columnsTbFactorRow,
                        _foreignKeysTbFactorRow, _indicesTbFactorRow)
                val _existingTbFactorRow: TableInfo = TableInfo.read(connection, "tb_factor_row")
                if (!_infoTbFactorRow.equals(_existingTbFactorRow)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "tb_factor_row(ir.pelrotro.wave.compose.model.business.InvoiceRow).\n Expected:\n${_infoTbFactorRow}\n Found:\n${_existingTbFactorRow}")
                }
                // Unlike tb_factor's id, this key is expected not null, following its CREATE
                // TABLE.
                val _columnsInvoices: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsInvoices.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoices.put("is_draft", TableInfo.Column("is_draft", "INTEGER", true, 0,
                        "0", TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoices.put("financial_year_id", TableInfo.Column("financial_year_id",
                        "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoices.put("invoice_type", TableInfo.Column("invoice_type", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoices.put("person_id", TableInfo.Column("person_id", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoices.put("category_id", TableInfo.Column("category_id", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoices.put("code", TableInfo.Column("code", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoices.put("description", TableInfo.Column("description", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoices.put("total_price", TableInfo.Column("total_price", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoices.put("discount", TableInfo.Column("discount", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoices.put("discount_unit_total", TableInfo.Column("discount_unit_total",
                        "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoices.put("transport", TableInfo.Column("transport", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoices.put("tax", TableInfo.Column("tax", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoices.put("total_count", TableInfo.Column("total_count", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoices.put("payable", TableInfo.Column("payable", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoices.put("payable_remaining", TableInfo.Column("payable_remaining",
                        "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoices.put("record_at", TableInfo.Column("record_at", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoices.put("voucher_id", TableInfo.Column("voucher_id", "INTEGER", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoices.put("created_at", TableInfo.Column("created_at", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoices.put("updated_at", TableInfo.Column("updated_at", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoices.put("deleted_at", TableInfo.Column("deleted_at", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoices.put("person_name", TableInfo.Column("person_name", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoices.put("visitor_id", TableInfo.Column("visitor_id", "INTEGER", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysInvoices: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesInvoices: LinkedHashSet<TableInfo.Index> = LinkedHashSet()
                val _infoInvoices: TableInfo = TableInfo("invoices", _columnsInvoices,
                        _foreignKeysInvoices, _indicesInvoices)
                val _existingInvoices: TableInfo = TableInfo.read(connection, "invoices")
                if (!_infoInvoices.equals(_existingInvoices)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "invoices(ir.pelrotro.wave.compose.model.business.InvoiceV2).\n Expected:\n${_infoInvoices}\n Found:\n${_existingInvoices}")
                }
                // Twenty-six columns expected, where REAL columns are checked as REAL, plus the
                // invoice_id index added below.
                val _columnsInvoiceItems: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsInvoiceItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoiceItems.put("ie_id", TableInfo.Column("ie_id", "INTEGER", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoiceItems.put("invoice_id", TableInfo.Column("invoice_id", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoiceItems.put("product_id", TableInfo.Column("product_id", "INTEGER",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoiceItems.put("product_name", TableInfo.Column("product_name", "TEXT", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoiceItems.put("price", TableInfo.Column("price", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoiceItems.put("price_sum", TableInfo.Column("price_sum", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoiceItems.put("coefficient", TableInfo.Column("coefficient", "REAL", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoiceItems.put("count", TableInfo.Column("count", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoiceItems.put("discount", TableInfo.Column("discount", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoiceItems.put("discount_sum", TableInfo.Column("discount_sum", "TEXT",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoiceItems.put("description", TableInfo.Column("description", "TEXT", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoiceItems.put("unit_id", TableInfo.Column("unit_id", "INTEGER", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoiceItems.put("unit_name", TableInfo.Column("unit_name", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoiceItems.put("sub_unit_id", TableInfo.Column("sub_unit_id", "INTEGER",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoiceItems.put("sub_unit_name", TableInfo.Column("sub_unit_name", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoiceItems.put("stock_apply", TableInfo.Column("stock_apply", "INTEGER",
                        true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoiceItems.put("is_trash", TableInfo.Column("is_trash", "INTEGER", true, 0,
                        "0", TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoiceItems.put("tax", TableInfo.Column("tax", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoiceItems.put("tax_percent", TableInfo.Column("tax_percent", "REAL", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoiceItems.put("created_at", TableInfo.Column("created_at", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoiceItems.put("updated_at", TableInfo.Column("updated_at", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoiceItems.put("deleted_at", TableInfo.Column("deleted_at", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoiceItems.put("sort", TableInfo.Column("sort", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoiceItems.put("weight", TableInfo.Column("weight", "REAL", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsInvoiceItems.put("unit_price_w_discount",
                        TableInfo.Column("unit_price_w_discount", "TEXT", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysInvoiceItems: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesInvoiceItems: LinkedHashSet<TableInfo.Index> = LinkedHashSet()
                // Must match CREATE INDEX index_invoice_items_invoice_id: non-unique, on
                // invoice_id, ascending.
                _indicesInvoiceItems.add(TableInfo.Index("index_invoice_items_invoice_id", false,
                        listOf("invoice_id"), listOf("ASC")))
                val _infoInvoiceItems: TableInfo = TableInfo("invoice_items", _columnsInvoiceItems,
                        _foreignKeysInvoiceItems, _indicesInvoiceItems)
                val _existingInvoiceItems: TableInfo = TableInfo.read(connection, "invoice_items")
                if (!_infoInvoiceItems.equals(_existingInvoiceItems)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "invoice_items(ir.pelrotro.wave.compose.model.business.InvoiceItem).\n Expected:\n${_infoInvoiceItems}\n Found:\n${_existingInvoiceItems}")
                }
                // Seven columns, all but inout_desc expected not null.
                val _columnsTbInoutPrd: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsTbInoutPrd.put("inout_id", TableInfo.Column("inout_id", "INTEGER", true, 1,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbInoutPrd.put("inout_prd_id", TableInfo.Column("inout_prd_id", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbInoutPrd.put("inout_amount", TableInfo.Column("inout_amount", "TEXT", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbInoutPrd.put("inout_is_input", TableInfo.Column("inout_is_input", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbInoutPrd.put("inout_desc", TableInfo.Column("inout_desc", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbInoutPrd.put("inout_date", TableInfo.Column("inout_date", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbInoutPrd.put("inout_time", TableInfo.Column("inout_time", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTbInoutPrd: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesTbInoutPrd: LinkedHashSet<TableInfo.Index> = LinkedHashSet()
                val _infoTbInoutPrd: TableInfo = TableInfo("tb_inout_prd", _columnsTbInoutPrd,
                        _foreignKeysTbInoutPrd, _indicesTbInoutPrd)
                val _existingTbInoutPrd: TableInfo = TableInfo.read(connection, "tb_inout_prd")
                if (!_infoTbInoutPrd.equals(_existingTbInoutPrd)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "tb_inout_prd(ir.pelrotro.wave.compose.model.business.InOutProduct).\n Expected:\n${_infoTbInoutPrd}\n Found:\n${_existingTbInoutPrd}")
                }
                // Every column but the key is expected nullable. isBuyer, isSeller, isVisitor and
                // frst_cash carry their defaults.
                val _columnsTbCustomer: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsTbCustomer.put("c_id", TableInfo.Column("c_id", "INTEGER", false, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCustomer.put("subscriptCode", TableInfo.Column("subscriptCode", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCustomer.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCustomer.put("father", TableInfo.Column("father", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCustomer.put("meliCode", TableInfo.Column("meliCode", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCustomer.put("adrs1", TableInfo.Column("adrs1", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCustomer.put("adrs2", TableInfo.Column("adrs2", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCustomer.put("tel1", TableInfo.Column("tel1", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCustomer.put("tel2", TableInfo.Column("tel2", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCustomer.put("fax", TableInfo.Column("fax", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCustomer.put("mail", TableInfo.Column("mail", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCustomer.put("birthDate", TableInfo.Column("birthDate", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCustomer.put("accountnumber", TableInfo.Column("accountnumber", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCustomer.put("economicnumbers", TableInfo.Column("economicnumbers", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCustomer.put("registrationnumber",
                        TableInfo.Column("registrationnumber", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCustomer.put("showName", TableInfo.Column("showName", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCustomer.put("jobTitle", TableInfo.Column("jobTitle", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCustomer.put("shopName", TableInfo.Column("shopName", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCustomer.put("loc1", TableInfo.Column("loc1", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCustomer.put("loc2", TableInfo.Column("loc2", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCustomer.put("isBuyer", TableInfo.Column("isBuyer", "INTEGER", false, 0,
                        "1", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCustomer.put("isSeller", TableInfo.Column("isSeller", "INTEGER", false, 0,
                        "1", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCustomer.put("isVisitor", TableInfo.Column("isVisitor", "INTEGER", false, 0,
                        "0", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCustomer.put("frst_cash", TableInfo.Column("frst_cash", "TEXT", false, 0,
                        "'0'", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCustomer.put("website", TableInfo.Column("website", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbCustomer.put("picAdrs", TableInfo.Column("picAdrs", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTbCustomer: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesTbCustomer: LinkedHashSet<TableInfo.Index> = LinkedHashSet()
                val _infoTbCustomer: TableInfo = TableInfo("tb_customer", _columnsTbCustomer,
                        _foreignKeysTbCustomer, _indicesTbCustomer)
                val _existingTbCustomer: TableInfo = TableInfo.read(connection, "tb_customer")
                if (!_infoTbCustomer.equals(_existingTbCustomer)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "tb_customer(ir.pelrotro.wave.compose.model.common.Customer).\n Expected:\n${_infoTbCustomer}\n Found:\n${_existingTbCustomer}")
                }
                // price_price and price_def_discount expect the quoted '0', and price_level
                // expects a bare 1.
                val _columnsTbPrdPrice: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsTbPrdPrice.put("price_id", TableInfo.Column("price_id", "INTEGER", true, 1,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbPrdPrice.put("price_prd_id", TableInfo.Column("price_prd_id", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbPrdPrice.put("price_price", TableInfo.Column("price_price", "TEXT", true, 0,
                        "'0'", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbPrdPrice.put("price_type", TableInfo.Column("price_type", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbPrdPrice.put("price_level", TableInfo.Column("price_level", "INTEGER", true,
                        0, "1", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbPrdPrice.put("price_def_discount",
                        TableInfo.Column("price_def_discount", "TEXT", true, 0, "'0'",
                                TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTbPrdPrice: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesTbPrdPrice: LinkedHashSet<TableInfo.Index> = LinkedHashSet()
                val _infoTbPrdPrice: TableInfo = TableInfo("tb_prd_price", _columnsTbPrdPrice,
                        _foreignKeysTbPrdPrice, _indicesTbPrdPrice)
                val _existingTbPrdPrice: TableInfo = TableInfo.read(connection, "tb_prd_price")
                if (!_infoTbPrdPrice.equals(_existingTbPrdPrice)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "tb_prd_price(ir.pelrotro.wave.compose.model.business.ProductPrice).\n Expected:\n${_infoTbPrdPrice}\n Found:\n${_existingTbPrdPrice}")
                }
                // pcat_id expects -1, and frst_Inventory, LessInventory and p_type expect bare
                // integer defaults.
                val _columnsTbProduct: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsTbProduct.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbProduct.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbProduct.put("img_adrs", TableInfo.Column("img_adrs", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbProduct.put("desc", TableInfo.Column("desc", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbProduct.put("vahed", TableInfo.Column("vahed", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbProduct.put("pcat_id", TableInfo.Column("pcat_id", "INTEGER", true, 0, "-1",
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbProduct.put("frst_Inventory", TableInfo.Column("frst_Inventory", "INTEGER",
                        true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbProduct.put("barcode", TableInfo.Column("barcode", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbProduct.put("LessInventory", TableInfo.Column("LessInventory", "INTEGER",
                        true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbProduct.put("shortcode", TableInfo.Column("shortcode", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbProduct.put("secondaryUnit", TableInfo.Column("secondaryUnit", "TEXT", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbProduct.put("secUnitEquivalentOrgUnit",
                        TableInfo.Column("secUnitEquivalentOrgUnit", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY))
                _columnsTbProduct.put("p_type", TableInfo.Column("p_type", "INTEGER", true, 0, "1",
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTbProduct: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesTbProduct: LinkedHashSet<TableInfo.Index> = LinkedHashSet()
                val _infoTbProduct: TableInfo = TableInfo("tb_product", _columnsTbProduct,
                        _foreignKeysTbProduct, _indicesTbProduct)
                val _existingTbProduct: TableInfo = TableInfo.read(connection, "tb_product")
                if (!_infoTbProduct.equals(_existingTbProduct)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "tb_product(ir.pelrotro.wave.compose.model.business.Product).\n Expected:\n${_infoTbProduct}\n Found:\n${_existingTbProduct}")
                }
                // pcat_icon's default keeps its quotes, and pcat_color's negative integer is bare.
                val _columnsTbProductCat: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsTbProductCat.put("pcat_id", TableInfo.Column("pcat_id", "INTEGER", true, 1,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbProductCat.put("pcat_name", TableInfo.Column("pcat_name", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTbProductCat.put("pcat_icon", TableInfo.Column("pcat_icon", "TEXT", true, 0,
                        "'ic_prds'", TableInfo.CREATED_FROM_ENTITY))
                _columnsTbProductCat.put("pcat_color", TableInfo.Column("pcat_color", "INTEGER", true,
                        0, "-11125120", TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTbProductCat: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesTbProductCat: LinkedHashSet<TableInfo.Index> = LinkedHashSet()
                val _infoTbProductCat: TableInfo = TableInfo("tb_product_cat", _columnsTbProductCat,
                        _foreignKeysTbProductCat, _indicesTbProductCat)
                val _existingTbProductCat: TableInfo = TableInfo.read(connection, "tb_product_cat")
                if (!_infoTbProductCat.equals(_existingTbProductCat)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "tb_product_cat(ir.pelrotro.wave.compose.model.business.ProductCat).\n Expected:\n${_infoTbProductCat}\n Found:\n${_existingTbProductCat}")
                }
                // id is expected nullable here, matching tb_units' CREATE TABLE.
                val _columnsTbUnits: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsTbUnits.put("id", TableInfo.Column("id", "INTEGER", false, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbUnits.put("sort", TableInfo.Column("sort", "INTEGER", true, 0, "0",
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbUnits.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbUnits.put("isdef", TableInfo.Column("isdef", "INTEGER", true, 0, "0",
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTbUnits.put("extra", TableInfo.Column("extra", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTbUnits: LinkedHashSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesTbUnits: LinkedHashSet<TableInfo.Index> = LinkedHashSet()
                val _infoTbUnits: TableInfo = TableInfo("tb_units", _columnsTbUnits,
                        _foreignKeysTbUnits, _indicesTbUnits)
                val _existingTbUnits: TableInfo = TableInfo.read(connection, "tb_units")
                if (!_infoTbUnits.equals(_existingTbUnits)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "tb_units(ir.pelrotro.wave.compose.model.business.ProductUnit).\n Expected:\n${_infoTbUnits}\n Found:\n${_existingTbUnits}")
                }
                // ViewInfo compares the view name and its SQL text, so this string must match the
                // CREATE VIEW in createAllTables character for character. A file whose view was
                // made from other text fails. t_type is a prefix plus a sign. A tb_transaction
                // trans_type of 'FROM:5' gives 'transFROM:5+'. A tb_revice row with rcv_type 2 and
                // rcv_is_recive 0 gives 'rcv2-'. A personal loan with ploan_give_loan 1 gives
                // 'ploan-' and its installments 'pinstallment+'.
                val _infoViewAllTrans: ViewInfo = ViewInfo("view_all_trans",
                        "CREATE VIEW `view_all_trans` AS Select * from (\n       SELECT tb_transaction.id as t_id,time as t_time ,card_id as t_card_id,cat_id as t_cat_id,date as t_start_date,date as t_final_date,       \"trans\" || trans_type  || (CASE WHEN trans_type like \"FROM:%\"  THEN \"+\"  WHEN trans_type like \"TO:%\"  THEN \"-\"   ELSE  \"\" END)  as t_type ,price as t_price,null as t_revice_status,desc as t_desc FROM  tb_transaction        UNION ALL\n       select rcv_id as t_id,(CASE WHEN rcv_type==1  THEN rcv_added_time ELSE rcv_rec_check_time END) as t_time,rcv_card_id as t_card_id,rcv_cat_id as t_cat_id,       rcv_added_date as t_start_date,(CASE WHEN rcv_type==1  THEN rcv_added_date ELSE rcv_rec_check_date END) as t_final_date,\"rcv\" || rcv_type || (CASE WHEN rcv_is_recive==1  THEN \"+\" ELSE \"-\" END) as t_type ,rcv_price as t_price,rcv_status as t_revice_status,(CASE WHEN rcv_type=2  THEN \" \u0634\u0645\u0627\u0631\u0647 \u0686\u06a9 : \" || rcv_check_number || \" - \" ELSE \"\" END)  || rcv_desc as t_desc from tb_revice  \n       UNION ALL\n       select  Installment_id as t_id,null as t_time,Installment_payedCard_id  as t_card_id,Installment_catID  as t_cat_id,Installment_maturityDate as t_start_date,       Installment_payDate as t_final_date,\"installment-\" as t_type ,Installment_amount as t_price,null as t_revice_status,\"\u0642\u0633\u0637 \"||installment_number||\" \u0627\u0632 \"|| loan_type || \" - \" || Installment_desc as t_desc        from tb_installment  INNER JOIN  tb_loan ON loan_id=installment_loadID where Installment_calculateAstrans = 1 \n       UNION ALL\n       select  loan_id as t_id,null as t_time,loan_card_id as t_card_id,loan_cat_id as t_cat_id,        loan_reciveDate as t_start_date,loan_reciveDate as t_final_date ,\"loan+\" as t_type ,       loan_recive_amount as t_price,null as t_revice_status,       loan_type ||\" - \"|| loan_desc as t_desc from tb_loan where  loan_card_id != 0        UNION ALL\n       select  PInstallment_id as t_id,null as t_time,PInstallment_payedCard_id as t_card_id,PInstallment_catID as t_cat_id,PInstallment_payDate as t_start_date,       PInstallment_payDate as t_final_date,\"pinstallment\"|| (CASE WHEN ploan_give_loan=1  THEN \"+\" ELSE \"-\" END) as t_type ,PInstallment_amount as t_price,       null as t_revice_status,\"\u0642\u0633\u0637 \u0642\u0631\u0636 - \" || PInstallment_desc as t_desc   from tb_ploan_installment  INNER JOIN  tb_personal_loan ON ploan_id=PInstallment_ploanID  where PInstallment_calculateAstrans = 1       UNION ALL\n       select  ploan_id as t_id,null as t_time,ploan_payedCard_id  as t_card_id,ploan_catID as t_cat_id,        ploan_date as t_start_date,ploan_return_date as t_final_date ,\"ploan\"|| (CASE WHEN ploan_give_loan=0  THEN \"+\" ELSE \"-\" END) as t_type ,       ploan_value as t_price,null as t_revice_status,        \"\u0642\u0631\u0636 - \" || ploan_desc as t_desc from tb_personal_loan  where ploan_calculateAstrans = 1         ) ORDER BY t_final_date DESC,t_time DESC")
                // ViewInfo.read fetches the stored CREATE text for the view from the schema table.
                // A missing view has no text and fails the comparison.
                val _existingViewAllTrans: ViewInfo = ViewInfo.read(connection, "view_all_trans")
                if (!_infoViewAllTrans.equals(_existingViewAllTrans)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "view_all_trans(ir.pelrotro.wave.compose.model.common.AnyTransaction).\n Expected:\n${_infoViewAllTrans}\n Found:\n${_existingViewAllTrans}")
                }
                // The same rule holds here: this text must equal the CREATE VIEW for
                // view_invoice_with_remain in createAllTables.
                val _infoViewInvoiceWithRemain: ViewInfo = ViewInfo("view_invoice_with_remain",
                        "CREATE VIEW `view_invoice_with_remain` AS Select f.id as invoice_id,f.customer_id,f.visitor_id, ifnull((select sum(a.equivalentOrgUnit*vahed_price_w_takhfif) from tb_factor_row a where f.id=a.factor_id),0)-ifnull(discount,0)+ifnull(transportCost,0)+ifnull(Maliat,0) sum, -ifnull((select Sum(r.rcv_price) from tb_revice r where f.id=r.rcv_invoice_id),0) receive from tb_factor f")
                val _existingViewInvoiceWithRemain: ViewInfo = ViewInfo.read(connection,
                        "view_invoice_with_remain")
                if (!_infoViewInvoiceWithRemain.equals(_existingViewInvoiceWithRemain)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "view_invoice_with_remain(ir.pelrotro.wave.compose.model.business.InvoiceWithRemain).\n Expected:\n${_infoViewInvoiceWithRemain}\n Found:\n${_existingViewInvoiceWithRemain}")
                }
                // Reached only when all 24 tables and both views matched; the null message marks
                // success.
                return RoomOpenDelegate.ValidationResult(true, null)
            }

            // Left empty, so a new database starts with every entity table empty.
            public override fun onCreate(connection: SQLiteConnection) {
            }
        }
        return _openDelegate
    }

    /**
     * Builds the tracker that reports which tables changed. Views are mapped to the tables their
     * SQL reads, so observers of a view are told when any of those tables is written. These lists
     * must change whenever a view's FROM or JOIN clauses change.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker {
        // Stays empty because the schema has no FTS tables whose content tables would need
        // mapping.
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        // Keys are view names, and each value is the set of tables that view's SQL reads.
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        val _tmp: MutableSet<String> = mutableSetOf()
        // The six tables behind view_all_trans. tb_loan and tb_personal_loan each appear in two
        // branches, once joined to their installments and once read directly.
        _tmp.add("tb_transaction")
        _tmp.add("tb_revice")
        _tmp.add("tb_installment")
        _tmp.add("tb_loan")
        _tmp.add("tb_ploan_installment")
        _tmp.add("tb_personal_loan")
        _viewTables.put("view_all_trans", _tmp)
        val _tmp_1: MutableSet<String> = mutableSetOf()
        // view_invoice_with_remain reads tb_factor directly and tb_factor_row and tb_revice in
        // subqueries. tb_revice also feeds view_all_trans, so a write to it reaches observers of
        // both views.
        _tmp_1.add("tb_factor_row")
        _tmp_1.add("tb_revice")
        _tmp_1.add("tb_factor")
        _viewTables.put("view_invoice_with_remain", _tmp_1)
        // Lists the 24 tables, without the views or room_master_table. A table left out here would
        // never notify observers of its changes.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_notes", "tb_note_tags",
                "tb_rl_note_tag", "tb_loan", "tb_installment", "tb_bank_sms_number", "tb_banksms",
                "tb_creditcard", "tb_cat", "tb_personal_loan", "tb_ploan_installment", "tb_budget",
                "tb_revice", "tb_transaction", "tb_factor", "tb_factor_row", "invoices",
                "invoice_items", "tb_inout_prd", "tb_customer", "tb_prd_price", "tb_product",
                "tb_product_cat", "tb_units")
    }

    /**
     * Deletes every row from the 24 tables and keeps the schema, views and master row. Both views
     * then return no rows, since all their sources are empty. The false flag skips foreign-key
     * handling in performClear, which fits because no table declares a foreign key.
     */
    public override fun clearAllTables() {
        super.performClear(false, "tb_notes", "tb_note_tags", "tb_rl_note_tag", "tb_loan",
                "tb_installment", "tb_bank_sms_number", "tb_banksms", "tb_creditcard", "tb_cat",
                "tb_personal_loan", "tb_ploan_installment", "tb_budget", "tb_revice",
                "tb_transaction", "tb_factor", "tb_factor_row", "invoices", "invoice_items",
                "tb_inout_prd", "tb_customer", "tb_prd_price", "tb_product", "tb_product_cat",
                "tb_units")
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports through
     * getRequiredConverters. All 19 DAOs are listed, matching the 19 lazy holders.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // Keyed by the interface class, while the list comes from the implementation's own
        // getRequiredConverters.
        _typeConvertersMap.put(NoteDbDAO::class, NoteDbDAO_Impl.getRequiredConverters())
        _typeConvertersMap.put(CustomerDbDAO::class, CustomerDbDAO_Impl.getRequiredConverters())
        _typeConvertersMap.put(EventDbDAO::class, EventDbDAO_Impl.getRequiredConverters())
        _typeConvertersMap.put(LoanDbDAO::class, LoanDbDAO_Impl.getRequiredConverters())
        _typeConvertersMap.put(PersonalLoanDbDAO::class, PersonalLoanDbDAO_Impl.getRequiredConverters())
        _typeConvertersMap.put(CardDbDAO::class, CardDbDAO_Impl.getRequiredConverters())
        _typeConvertersMap.put(CategoryDAO::class, CategoryDAO_Impl.getRequiredConverters())
        _typeConvertersMap.put(BudgetDbDAO::class, BudgetDbDAO_Impl.getRequiredConverters())
        _typeConvertersMap.put(AnyTransactionDbDAO::class, AnyTransactionDbDAO_Impl.getRequiredConverters())
        _typeConvertersMap.put(PersonalTransactionDbDAO::class,
                PersonalTransactionDbDAO_Impl.getRequiredConverters())
        _typeConvertersMap.put(BankSmsDbDAO::class, BankSmsDbDAO_Impl.getRequiredConverters())
        _typeConvertersMap.put(ReceiveDbDAO::class, ReceiveDbDAO_Impl.getRequiredConverters())
        _typeConvertersMap.put(InvoiceDbDAO::class, InvoiceDbDAO_Impl.getRequiredConverters())
        _typeConvertersMap.put(InvoiceV2DbDAO::class, InvoiceV2DbDAO_Impl.getRequiredConverters())
        _typeConvertersMap.put(ExtraDbDAO::class, ExtraDbDAO_Impl.getRequiredConverters())
        _typeConvertersMap.put(InoutDbDAO::class, InoutDbDAO_Impl.getRequiredConverters())
        _typeConvertersMap.put(OtherReportDAO::class, OtherReportDAO_Impl.getRequiredConverters())
        _typeConvertersMap.put(ProductDbDAO::class, ProductDbDAO_Impl.getRequiredConverters())
        _typeConvertersMap.put(ProductUnitDAO::class, ProductUnitDAO_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * Returns an empty set: none of the five auto migrations below takes a spec object.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    /**
     * Ignores autoMigrationSpecs and returns one migration per version step from 42 to 47. A file
     * at version 42 passes through all five in turn to reach 47. A new list is built on every
     * call.
     */
    public override
            fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        // Each entry is a new instance covering exactly one version step, listed in step order.
        _autoMigrations.add(RoomDatabase_AutoMigration_42_43_Impl())
        _autoMigrations.add(RoomDatabase_AutoMigration_43_44_Impl())
        _autoMigrations.add(RoomDatabase_AutoMigration_44_45_Impl())
        _autoMigrations.add(RoomDatabase_AutoMigration_45_46_Impl())
        _autoMigrations.add(RoomDatabase_AutoMigration_46_47_Impl())
        return _autoMigrations
    }

    /**
     * Every accessor below returns its lazy holder's value. The DAO is built on the first call and
     * the same instance comes back afterwards.
     */
    public override fun noteDao(): NoteDbDAO = _noteDbDAO.value

    public override fun customerDao(): CustomerDbDAO = _customerDbDAO.value

    public override fun eventDao(): EventDbDAO = _eventDbDAO.value

    public override fun loanDao(): LoanDbDAO = _loanDbDAO.value

    public override fun personalLoanDao(): PersonalLoanDbDAO = _personalLoanDbDAO.value

    public override fun cardDao(): CardDbDAO = _cardDbDAO.value

    /**
     * Backed by _categoryDAO.
     */
    public override fun catDao(): CategoryDAO = _categoryDAO.value

    public override fun budgetDao(): BudgetDbDAO = _budgetDbDAO.value

    public override fun anyTransactionDao(): AnyTransactionDbDAO = _anyTransactionDbDAO.value

    public override fun personalTransactionDao(): PersonalTransactionDbDAO = _personalTransactionDbDAO.value

    public override fun bankSmsDbDAO(): BankSmsDbDAO = _bankSmsDbDAO.value

    /**
     * Backed by _receiveDbDAO.
     */
    public override fun reciveDbDAO(): ReceiveDbDAO = _receiveDbDAO.value

    public override fun invoiceDbDAO(): InvoiceDbDAO = _invoiceDbDAO.value

    public override fun invoiceV2DbDAO(): InvoiceV2DbDAO = _invoiceV2DbDAO.value

    public override fun extraDbDAO(): ExtraDbDAO = _extraDbDAO.value

    public override fun inoutDbDAO(): InoutDbDAO = _inoutDbDAO.value

    public override fun otherReportDAO(): OtherReportDAO = _otherReportDAO.value

    /**
     * Backed by _productDbDAO.
     */
    public override fun productDBDAO(): ProductDbDAO = _productDbDAO.value

    public override fun productUnitDAO(): ProductUnitDAO = _productUnitDAO.value
}
