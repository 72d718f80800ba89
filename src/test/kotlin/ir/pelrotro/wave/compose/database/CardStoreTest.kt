package ir.pelrotro.wave.compose.database

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.compose.model.common.Card
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A card or wallet the user adds is stored by the app's Room database and read back, with its opening balance. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the database alone, without the app's Hilt graph
class CardStoreTest {
    private val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), RoomDatabase::class.java, "tb_app")
        .allowMainThreadQueries().build()

    @After fun close() = db.close()

    @Test fun addedCardsAreListedAndTheirOpeningBalancesSummed() = runBlocking {
        val dao = db.cardDao()
        // The id returned by insertCard is the one looked up below.
        val wallet = dao.insertCard(Card(id = 0, name = "Wallet", firstCharge = "1500"))
        dao.insertCard(Card(id = 0, name = "Bank", card_number = "6037991234567890", firstCharge = "2500"))

        assertEquals("Wallet", dao.getCardById(wallet).name)
        // Sorting makes the check independent of the order getCards emits.
        assertEquals(listOf("Wallet", "Bank"), dao.getCards().first().map { it.name }.sortedDescending())
        // The opening balances are stored as strings and summed as a Long: 1500 + 2500 = 4000.
        assertEquals(4000L, dao.getAllTotalFirstSharje())
        assertEquals("Bank", dao.getCardFromCardNumber("6037991234567890")?.name)
        // An unknown card number gives null.
        assertNull(dao.getCardFromCardNumber("0000"))
    }
}
