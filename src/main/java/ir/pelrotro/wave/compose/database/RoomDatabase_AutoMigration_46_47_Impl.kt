/*
 * Upgrades the schema from 46 to 47 by creating eight tables, tb_bank_sms_number, tb_factor,
 * tb_factor_row, tb_inout_prd, tb_prd_price, tb_product, tb_product_cat and tb_units. Around that
 * it drops view_all_trans, creates it again and adds view_invoice_with_remain. The drop has to
 * come before the view is created again. The new view is created after tb_factor and tb_factor_row
 * exist, and it reads those two together with tb_revice.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

/**
 * AutoMigration: 46 -> 47
 */
class RoomDatabase_AutoMigration_46_47_Impl : Migration(46, 47) {
    public override fun migrate(connection: SQLiteConnection) {
        // As in the 45→46 step, the view must exist here, and it is dropped so the CREATE VIEW
        // below, which has no IF NOT EXISTS, can succeed.
        connection.execSQL("DROP VIEW view_all_trans")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tb_bank_sms_number` (`bn_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bn_number` TEXT NOT NULL, `bn_name` TEXT NOT NULL)")
        // Money fields such as beyane, transportCost, Maliat and discount are TEXT defaulting to
        // '0'. view_invoice_with_remain uses them in arithmetic, where SQLite converts numeric
        // text to numbers. Only customer_id and date are NOT NULL, so the other defaults apply
        // only when an insert omits the column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tb_factor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `customer_id` INTEGER NOT NULL DEFAULT -1, `customer_name` TEXT, `date` TEXT NOT NULL, `desc` TEXT, `extra` TEXT, `beyane` TEXT DEFAULT '0', `transportCost` TEXT DEFAULT '0', `Maliat` TEXT DEFAULT '0', `discount` TEXT DEFAULT '0', `bedehkar` TEXT DEFAULT '0', `pay_status` INTEGER DEFAULT 0, `pay_type` INTEGER DEFAULT -1, `isInvoice` INTEGER DEFAULT 0, `invoiceTime` TEXT DEFAULT '0', `isSell_factor` INTEGER DEFAULT 1, `factor_number` TEXT, `time` TEXT DEFAULT '00:00', `visitor_id` INTEGER DEFAULT 0)")
        // factor_id links each row to tb_factor.id. The invoice view multiplies equivalentOrgUnit
        // by vahed_price_w_takhfif; both are NOT NULL TEXT with no default, so inserts must supply
        // them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tb_factor_row` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `factor_id` INTEGER NOT NULL, `metraj` TEXT NOT NULL, `vahed` TEXT NOT NULL, `vahed_price` TEXT NOT NULL, `title` TEXT NOT NULL, `extra` TEXT, `product_id` INTEGER NOT NULL DEFAULT -1, `Is_returned` INTEGER NOT NULL DEFAULT 0, `cal_in_Inventory` INTEGER NOT NULL DEFAULT 0, `vahed_price_w_takhfif` TEXT NOT NULL, `equivalentOrgUnit` TEXT NOT NULL, `desc` TEXT)")
        // inout_is_input is an integer flag and inout_amount is TEXT; every column besides the key
        // and inout_desc is required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tb_inout_prd` (`inout_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inout_prd_id` INTEGER NOT NULL, `inout_amount` TEXT NOT NULL, `inout_is_input` INTEGER NOT NULL, `inout_desc` TEXT, `inout_date` TEXT NOT NULL, `inout_time` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tb_prd_price` (`price_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `price_prd_id` INTEGER NOT NULL, `price_price` TEXT NOT NULL DEFAULT '0', `price_type` TEXT NOT NULL, `price_level` INTEGER NOT NULL DEFAULT 1, `price_def_discount` TEXT NOT NULL DEFAULT '0')")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tb_product` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `img_adrs` TEXT, `desc` TEXT, `vahed` TEXT NOT NULL, `pcat_id` INTEGER NOT NULL DEFAULT -1, `frst_Inventory` INTEGER NOT NULL DEFAULT 0, `barcode` TEXT, `LessInventory` INTEGER NOT NULL DEFAULT 0, `shortcode` TEXT, `secondaryUnit` TEXT, `secUnitEquivalentOrgUnit` TEXT, `p_type` INTEGER NOT NULL DEFAULT 1)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tb_product_cat` (`pcat_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pcat_name` TEXT NOT NULL, `pcat_icon` TEXT NOT NULL DEFAULT 'ic_prds', `pcat_color` INTEGER NOT NULL DEFAULT -11125120)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tb_units` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sort` INTEGER NOT NULL DEFAULT 0, `name` TEXT NOT NULL, `isdef` INTEGER NOT NULL DEFAULT 0, `extra` TEXT)")
        // This is recreated with the same text as in the earlier steps, so the drop and re-add
        // leave its columns and sort order as they were.
        connection.execSQL("CREATE VIEW `view_all_trans` AS Select * from (\n       SELECT tb_transaction.id as t_id,time as t_time ,card_id as t_card_id,cat_id as t_cat_id,date as t_start_date,date as t_final_date,       \"trans\" || trans_type  || (CASE WHEN trans_type like \"FROM:%\"  THEN \"+\"  WHEN trans_type like \"TO:%\"  THEN \"-\"   ELSE  \"\" END)  as t_type ,price as t_price,null as t_revice_status,desc as t_desc FROM  tb_transaction        UNION ALL\n       select rcv_id as t_id,(CASE WHEN rcv_type==1  THEN rcv_added_time ELSE rcv_rec_check_time END) as t_time,rcv_card_id as t_card_id,rcv_cat_id as t_cat_id,       rcv_added_date as t_start_date,(CASE WHEN rcv_type==1  THEN rcv_added_date ELSE rcv_rec_check_date END) as t_final_date,\"rcv\" || rcv_type || (CASE WHEN rcv_is_recive==1  THEN \"+\" ELSE \"-\" END) as t_type ,rcv_price as t_price,rcv_status as t_revice_status,(CASE WHEN rcv_type=2  THEN \" شماره چک : \" || rcv_check_number || \" - \" ELSE \"\" END)  || rcv_desc as t_desc from tb_revice  \n       UNION ALL\n       select  Installment_id as t_id,null as t_time,Installment_payedCard_id  as t_card_id,Installment_catID  as t_cat_id,Installment_maturityDate as t_start_date,       Installment_payDate as t_final_date,\"installment-\" as t_type ,Installment_amount as t_price,null as t_revice_status,\"قسط \"||installment_number||\" از \"|| loan_type || \" - \" || Installment_desc as t_desc        from tb_installment  INNER JOIN  tb_loan ON loan_id=installment_loadID \n       UNION ALL\n       select  loan_id as t_id,null as t_time,loan_card_id as t_card_id,loan_cat_id as t_cat_id,        loan_reciveDate as t_start_date,loan_reciveDate as t_final_date ,\"loan+\" as t_type ,       loan_recive_amount as t_price,null as t_revice_status,       loan_type ||\" - \"|| loan_desc as t_desc from tb_loan        UNION ALL\n       select  PInstallment_id as t_id,null as t_time,PInstallment_payedCard_id as t_card_id,PInstallment_catID as t_cat_id,PInstallment_payDate as t_start_date,       PInstallment_payDate as t_final_date,\"pinstallment\"|| (CASE WHEN ploan_give_loan=1  THEN \"+\" ELSE \"-\" END) as t_type ,PInstallment_amount as t_price,       null as t_revice_status,\"قسط قرض - \" || PInstallment_desc as t_desc   from tb_ploan_installment  INNER JOIN  tb_personal_loan ON ploan_id=PInstallment_ploanID        UNION ALL\n       select  ploan_id as t_id,null as t_time,ploan_payedCard_id  as t_card_id,ploan_catID as t_cat_id,        ploan_date as t_start_date,ploan_return_date as t_final_date ,\"ploan\"|| (CASE WHEN ploan_give_loan=0  THEN \"+\" ELSE \"-\" END) as t_type ,       ploan_value as t_price,null as t_revice_status,        \"قرض - \" || ploan_desc as t_desc from tb_personal_loan )        ORDER BY t_final_date DESC,t_time DESC")
        // For each tb_factor row, sum totals equivalentOrgUnit × vahed_price_w_takhfif over its
        // tb_factor_row rows, subtracts discount, and adds transportCost and Maliat. receive is
        // the negated total of tb_revice.rcv_price where rcv_invoice_id matches, and ifnull turns
        // missing rows or NULLs into 0. Example: rows 2 × 500 and 1 × 300 give 1300; discount 100,
        // transportCost 50 and Maliat 0 give a sum of 1250. Receipts of 400 and 600 give a receive
        // of -1000, so sum + receive is 250.
        connection.execSQL("CREATE VIEW `view_invoice_with_remain` AS Select f.id as invoice_id,f.customer_id,f.visitor_id, ifnull((select sum(a.equivalentOrgUnit*vahed_price_w_takhfif) from tb_factor_row a where f.id=a.factor_id),0)-ifnull(discount,0)+ifnull(transportCost,0)+ifnull(Maliat,0) sum, -ifnull((select Sum(r.rcv_price) from tb_revice r where f.id=r.rcv_invoice_id),0) receive from tb_factor f")
    }
}
