/*
 * Writes a whole Customer into tb_customer as one row. createQuery supplies an INSERT OR REPLACE
 * statement with 26 placeholders, and bind fills each placeholder from the matching entity
 * property in the same column order. If a row with the same key or another unique column already
 * exists, it is deleted and replaced instead of raising a constraint error. Every property is
 * nullable and a null is stored as SQL NULL, so a replace overwrites existing columns with NULL
 * rather than keeping their old values.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import ir.pelrotro.wave.compose.model.common.Customer

@Suppress("UNCHECKED_CAST")
class CustomerInsertAdapter() : EntityInsertAdapter<Customer>() {
  /**
   * The column order here fixes the placeholder indexes used by bind. Adding, removing or
   * reordering a column means renumbering every later bind call, or values land in the wrong
   * columns.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `tb_customer` (`c_id`,`subscriptCode`,`name`,`father`,`meliCode`,`adrs1`,`adrs2`,`tel1`,`tel2`,`fax`,`mail`,`birthDate`,`accountnumber`,`economicnumbers`,`registrationnumber`,`showName`,`jobTitle`,`shopName`,`loc1`,`loc2`,`isBuyer`,`isSeller`,`isVisitor`,`frst_cash`,`website`,`picAdrs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Indexes are 1-based. Each property is read once into a local so the null check and the bind
   * use the same value and Kotlin can smart-cast it to non-null.
   */
  protected override fun bind(statement: SQLiteStatement, entity: Customer) {
    // The id property maps to the c_id column, which the delete and update statements use as the
    // row key.
    val _tmpid: Long? = entity.id
    if (_tmpid == null) {
      statement.bindNull(1)
    } else {
      statement.bindLong(1, _tmpid)
    }
    val _tmpsubscriptCode: String? = entity.subscriptCode
    if (_tmpsubscriptCode == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpsubscriptCode)
    }
    val _tmpname: String? = entity.name
    if (_tmpname == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpname)
    }
    val _tmpfather: String? = entity.father
    if (_tmpfather == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpfather)
    }
    val _tmpmeliCode: String? = entity.meliCode
    if (_tmpmeliCode == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpmeliCode)
    }
    val _tmpadrs1: String? = entity.adrs1
    if (_tmpadrs1 == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpadrs1)
    }
    val _tmpadrs2: String? = entity.adrs2
    if (_tmpadrs2 == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpadrs2)
    }
    val _tmptel1: String? = entity.tel1
    if (_tmptel1 == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmptel1)
    }
    val _tmptel2: String? = entity.tel2
    if (_tmptel2 == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmptel2)
    }
    val _tmpfax: String? = entity.fax
    if (_tmpfax == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpfax)
    }
    val _tmpmail: String? = entity.mail
    if (_tmpmail == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpmail)
    }
    val _tmpbirthDate: String? = entity.birthDate
    if (_tmpbirthDate == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpbirthDate)
    }
    val _tmpaccountnumber: String? = entity.accountnumber
    if (_tmpaccountnumber == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpaccountnumber)
    }
    val _tmpeconomicnumbers: String? = entity.economicnumbers
    if (_tmpeconomicnumbers == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmpeconomicnumbers)
    }
    val _tmpregistrationnumber: String? = entity.registrationnumber
    if (_tmpregistrationnumber == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpregistrationnumber)
    }
    val _tmpshowName: String? = entity.showName
    if (_tmpshowName == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpshowName)
    }
    val _tmpjobTitle: String? = entity.jobTitle
    if (_tmpjobTitle == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpjobTitle)
    }
    val _tmpshopName: String? = entity.shopName
    if (_tmpshopName == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpshopName)
    }
    val _tmploc1: String? = entity.loc1
    if (_tmploc1 == null) {
      statement.bindNull(19)
    } else {
      statement.bindText(19, _tmploc1)
    }
    val _tmploc2: String? = entity.loc2
    if (_tmploc2 == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmploc2)
    }
    // The buyer, seller and visitor properties map to the isBuyer, isSeller and isVisitor columns.
    // Their Int values widen to Long for bindLong without loss; for example, 1 is stored as 1.
    val _tmpbuyer: Int? = entity.buyer
    if (_tmpbuyer == null) {
      statement.bindNull(21)
    } else {
      statement.bindLong(21, _tmpbuyer.toLong())
    }
    val _tmpseller: Int? = entity.seller
    if (_tmpseller == null) {
      statement.bindNull(22)
    } else {
      statement.bindLong(22, _tmpseller.toLong())
    }
    val _tmpvisitor: Int? = entity.visitor
    if (_tmpvisitor == null) {
      statement.bindNull(23)
    } else {
      statement.bindLong(23, _tmpvisitor.toLong())
    }
    // Bound as text like the other String properties; only the id and the three flag fields use
    // bindLong.
    val _tmpfrst_cash: String? = entity.frst_cash
    if (_tmpfrst_cash == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpfrst_cash)
    }
    val _tmpwebsite: String? = entity.website
    if (_tmpwebsite == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpwebsite)
    }
    // Index 26 must stay the last placeholder. A bind past the query's placeholder count fails,
    // and a placeholder left unbound stays NULL.
    val _tmppicAdrs: String? = entity.picAdrs
    if (_tmppicAdrs == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmppicAdrs)
    }
  }
}
