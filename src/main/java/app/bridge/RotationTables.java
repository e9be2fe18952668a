/*
 * Produces four orderings of 0 to 3. Row 0 is a random shuffle, and rows 1 to 3 are row 0
 * cyclically shifted by 1, 2 and 3 in shuffled order, so the four rows are distinct shifts.
 */
package app.bridge;

import java.security.SecureRandom;

class RotationTables
{
    private RotationTables() { }

    public static byte[][] generateRotations(SecureRandom random)
    {
        byte rotations[][] = new byte[4][];
        rotations[0] = new byte[] { 0, 1, 2, 3 };
        shuffle(rotations[0], random);
        byte diff[] = { 1, 2, 3 };
        shuffle(diff, random);
        for (int i = 1; i < 4; i++)
        {
            byte offset = diff[i-1];
            byte matrix[] = rotations[0];
            byte newMatrix[] = new byte[matrix.length];
            // Each entry moves offset places to the right. For example, {2,0,3,1} with offset 1
            // gives {1,2,0,3}.
            for (int j = 0; j < matrix.length; j++) newMatrix[(j + offset) % 4] = matrix[j];
            rotations[i] = newMatrix;
        }
        return rotations;
    }

    private static void shuffle(byte[] src, SecureRandom random)
    {
        // Each position is swapped with a random position anywhere in the array, possibly itself.
        for (int i = 0; i < src.length; i++)
        {
            int x = random.nextInt(src.length);
            byte t = src[x];
            src[x] = src[i];
            src[i] = t;
        }
    }
}
