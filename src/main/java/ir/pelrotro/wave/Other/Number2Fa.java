/*
 * Spells an int as Persian number words by recursive descent over billions, millions, thousands,
 * hundreds, tens and units, using four word tables. Int2String parses a decimal string and returns
 * the words, or an empty string when parsing fails. The two instance methods append a currency
 * word, the second after first dividing the amount by ten.
 */
package ir.pelrotro.wave.Other;

public class Number2Fa
{
   public static String Int2String(String Snum)
   {
      try
      {
         int num = Integer.parseInt(Snum);
         // Each table entry has a space on both sides, so joined pieces produce double spaces;
         // collapsing them here gives single spacing.
         return wordifyfa(num, 0).replaceAll("  ", " ");
      }
      catch (NumberFormatException e)
      {
         return "";
      }
   }

   // A positive level means a higher part was already spelled, so this part is joined with "and".
   private static String wordifyfa(int num, int level)
   {
      // Negating MIN_VALUE would overflow, so it is split first: the negated quotient 2 and the
      // negated remainder 147483648 are both positive.
      if (num == Integer.MIN_VALUE) return "منفی " + wordifyfa(-(num / 1000000000), level) + " میلیارد " + wordifyfa(-(num % 1000000000), level + 1);
      if (num < 0)    return "منفی " + wordifyfa(num * -1, level);
      String result = "";
      // Zero is spelled only at top level. As a remainder, for example the 0 left over from 100,
      // it yields nothing and adds no "and".
      if (num == 0)   return level == 0 ? "صفر" : "";
      String[] Fa_Zero2Nine = {" یک ", " دو ", " سه ", " چهار ", " پنج ", " شش ", " هفت ", " هشت ", " نه "};
      String[] Fa_Twenty2Ninty = {" بیست ", " سی ", " چهل ", " پنجاه ", " شصت ", " هفتاد ", " هشتاد ", " نود "};
      String[] Fa_100_2900 = {" یکصد ", " دویست ", " سیصد ", " چهارصد ", " پانصد ", " ششصد ", " هفتصد ", " هشتصد ", " نهصد "};
      String[] Fa_Ten2Tewlve = {" ده ", " یازده ", " دوازده ", " سیزده ", " چهارده ", " پانزده ", " شانزده ", " هفده ", " هیجده ", " نوزده "};
      if (level > 0)
      {
         level--;
         result = " و ";
      }
      if (num < 10)    return result + Fa_Zero2Nine[num - 1];
      if (num < 20)    return result + Fa_Ten2Tewlve[num - 10];
      if (num < 100)   return result + Fa_Twenty2Ninty[num / 10 - 2] + wordifyfa(num % 10, ++level);
      // Example: 125 takes hundreds entry 0, then 25 at level 1 adds "and" and tens entry 0, and 5
      // adds "and" and digit entry 4.
      if (num < 1000)  return result + Fa_100_2900[num / 100 - 1] + wordifyfa(num % 100, ++level);
      if (num < 1E6)   return result + wordifyfa(num / 1000, level) + " هزار " + wordifyfa(num % 1000, ++level);
      if (num < 1E9)   return result + wordifyfa(num / 1000000, level) + " میلیون " + wordifyfa(num % 1000000, ++level);
      // Values of one billion or more are split into billions and remainder.
      return result + wordifyfa(num / 1000000000, level) + " میلیارد " + wordifyfa(num % 1000000000, ++level);
   }

   public String wordifyRials(int num)
   {
      return wordifyfa(num,0) + " ریال" ;
   }


   public String wordifyRialsInTomans(int num)
   {
      // Amounts whose magnitude is below 10 become 0 and are spelled as zero; 125 becomes 12.
      int tmpnum = num >= 10 ? num/10 : num <= -10 ? num / 10 : 0;
      return wordifyfa(tmpnum, 0) + " تومان" ;
   }

}
