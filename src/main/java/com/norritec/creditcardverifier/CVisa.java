/*
 * Checks a 16-character card number with the Luhn mod-10 rule. IsValid walks the fifteen payload
 * digits from right to left and doubles every second one, starting with the digit beside the check
 * digit. Each doubled value is folded through SumofDigit, and the derived check digit is compared
 * with the last character. A null argument throws NullPointerException at isEmpty.
 */
package com.norritec.creditcardverifier;

public class CVisa
{
    public static boolean IsValid(String strVISA)
    {
        int sum = 0; //sum of result of digits
        boolean bErrorFlag = false; //input has non-digit character
        // Starts true because the digit next to the check digit is the first one doubled.
        boolean bDouble = true;
        if ((strVISA.isEmpty() == true) || (strVISA.length() != 16))
            return false;
        else
        {
            int length = strVISA.length();

            for (int i = 0; i < (length - 1); i++) //check digit not included
            {
                // Index length-2-i runs from 14 down to 0, so i=0 reads the digit just left of the
                // check digit.
                char ch = strVISA.charAt(length - 2 - i);
                int digit = 0;
                if ((ch < '0') || (ch > '9'))
                {
                    // Any non-digit ends the loop early, and the method then returns false.
                    bErrorFlag = true;
                    break;
                }

                digit = ch - '0';

                if (bDouble)
                    digit = SumofDigit(digit * 2);

                sum += digit;

                if (bDouble == false)
                    bDouble = true;
                else
                    bDouble = false;
            }
            if (bErrorFlag == false)
            {
                // (sum*9)%10 is the digit that lifts sum to a multiple of ten: sum 67 gives 603 %
                // 10 = 3, and 67+3 = 70.
                int CalcheckDigit = (sum * 9) % 10; //last calculated digit
                char ch = strVISA.charAt(length -1 );
                if ((ch < '0') || (ch > '9'))
                {
                    return false;
                }
                int cardCheckDigit = ch - '0'; //last digit of card
                if (CalcheckDigit != cardCheckDigit)
                    return false;
                else
                    return true;
            }
            else
            {
                return false;
            }
        }
    }
    /**
     * Adds the two decimal digits of a doubled digit, which is 0 to 18: 7*2 = 14 gives 1+4 = 5.
     */
    private static int SumofDigit(int value)
    {
        return (value / 10) + (value % 10);

    }
}
