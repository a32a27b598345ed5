package util.digest;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import util.bytes.ByteConverter;
import util.codec.CodecState;

public final class DigestEngine extends BaseDigest {
    // Width of the pair table used by decode().
    private static char gridSize;
    // Counters that only drive the opaque control-flow branches.
    private static int flowCounter = 1;
    private static char[] decodeTable;
    private static int guardCounter;
    private static final int[] ROUND_CONSTANTS;
    private static int branchCounter;
    private static int stepCounter;
    // Chaining state h1..h8.
    private int h3;
    private int h5;
    private int h4;
    private int h8;
    // Number of words already stored in the current block.
    private int wordOffset;
    private int h7;
    private int h6;
    private int h2;
    private int h1;
    // Message schedule.
    private int[] words = new int[64];

    static {
        initDecoder();
        guardCounter = 1;
        ROUND_CONSTANTS = new int[]{
                0x428a2f98, 0x71374491, 0xb5c0fbcf, 0xe9b5dba5, 0x3956c25b, 0x59f111f1, 0x923f82a4, 0xab1c5ed5,
                0xd807aa98, 0x12835b01, 0x243185be, 0x550c7dc3, 0x72be5d74, 0x80deb1fe, 0x9bdc06a7, 0xc19bf174,
                0xe49b69c1, 0xefbe4786, 0x0fc19dc6, 0x240ca1cc, 0x2de92c6f, 0x4a7484aa, 0x5cb0a9dc, 0x76f988da,
                0x983e5152, 0xa831c66d, 0xb00327c8, 0xbf597fc7, 0xc6e00bf3, 0xd5a79147, 0x06ca6351, 0x14292967,
                0x27b70a85, 0x2e1b2138, 0x4d2c6dfc, 0x53380d13, 0x650a7354, 0x766a0abb, 0x81c2c92e, 0x92722c85,
                0xa2bfe8a1, 0xa81a664b, 0xc24b8b70, 0xc76c51a3, 0xd192e819, 0xd6990624, 0xf40e3585, 0x106aa070,
                0x19a4c116, 0x1e376c08, 0x2748774c, 0x34b0bcb5, 0x391c0cb3, 0x4ed8aa4a, 0x5b9cca4f, 0x682e6ff3,
                0x748f82ee, 0x78a5636f, 0x84c87814, 0x8cc70208, 0x90befffa, 0xa4506ceb, 0xbef9a3f7, 0xc67178f2};
        int low = 1 & 3;
        int high = -(-(1 ^ 3 | low));
        int seed = ((low | high) << 1) - (low ^ high);
        branchCounter = seed % 128;
        if (seed % 2 != 0) {
            stepCounter = (flowCounter + 69) % 128;
            int unreachable = 39 / 0;
        } else {
            stepCounter = (flowCounter + 39) % 128;
        }
    }

    @Override
    public String getAlgorithmName() {
        int flow = ((stepCounter = (flowCounter + 43) % 128) + 109) % 128;
        flowCounter = flow;
        int guard = DigestEngine.guardCounter;
        int branch = (guard ^ 0x40) + ((guard & 0x40) << 1) - 1;
        DigestEngine.branchCounter = branch % 128;
        String name;
        if (branch % 2 != 0) {
            flow += 93;
            stepCounter = flow % 128;
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            name = decode((byte) (16 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                    "",
                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 6).intern();
            int unreachable = 48 / 0;
        } else {
            byte key = (byte) (16 - Drawable.resolveOpacity(0, 0));
            float complexToFloat = TypedValue.complexToFloat(0);
            name = decode(key, "",
                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 7).intern();
        }
        int branchNow = DigestEngine.branchCounter;
        int shifted = (branchNow ^ 0x50) + ((branchNow & 0x50) << 1);
        int guardNext = ~shifted + (shifted << 1);
        DigestEngine.guardCounter = guardNext % 128;
        if (guardNext % 2 == 0) {
            flowCounter = (stepCounter + 31) % 128;
            throw null;
        }
        stepCounter = (flowCounter + 63) % 128;
        return name;
    }

    @Override
    public void reset() {
        flowCounter = (stepCounter + 47) % 128;
        int branch = DigestEngine.branchCounter;
        int both = branch & 0x27;
        int either = branch ^ 0x27 | both;
        DigestEngine.guardCounter = ((both & either) + (either | both)) % 128;
        super.reset();
        h1 = 1779033703;
        h2 = -1150833019;
        h3 = 1013904242;
        h4 = -1521486534;
        h5 = 1359893119;
        h6 = -1694144372;
        h7 = 528734635;
        h8 = 1541459225;
        wordOffset = 0;
        int flow = flowCounter + 65;
        stepCounter = flow % 128;
        if (flow % 2 != 0) {
            DigestEngine.branchCounter = 0;
        } else {
            int guard = DigestEngine.guardCounter;
            DigestEngine.branchCounter = ((guard & 0x20) + (guard | 0x20) - 1) % 128;
        }
        int index = 0;
        while (true) {
            int[] words = this.words;
            if (index == words.length) {
                break;
            }
            int flowNow = flowCounter;
            int step = flowNow + 31;
            stepCounter = step % 128;
            if (step % 2 != 0) {
                break;
            }
            int branchNow = DigestEngine.branchCounter;
            int common = branchNow & 0xb;
            int distinct = (branchNow | 0xb) & ~common;
            int carry = -(-(common << 1));
            int guardNext = ((distinct | carry) << 1) - (distinct ^ carry);
            DigestEngine.guardCounter = guardNext % 128;
            if (guardNext % 2 == 0) {
                flowNow += 25;
                stepCounter = flowNow % 128;
                words[index] = 0;
                index = (index & ~0x33 | ~index & 0x33) - ~((index & 0x33) << 1) - 1;
                continue;
            }
            words[index] = 0;
            int low = index & 0xa;
            int mixed = index ^ 0xa | low;
            int plusTen = ((low | mixed) << 1) - (mixed ^ low);
            int masked = plusTen & ~8;
            int inverse = ~masked & (plusTen | 0xfffffff7);
            int doubled = masked << 1;
            index = ((inverse | doubled) << 1) - (doubled ^ inverse);
        }
        int step = stepCounter + 105;
        int flowNext = step % 128;
        flowCounter = flowNext;
        if (step % 2 == 0) {
            int quotient = DigestEngine.branchCounter / 21;
            DigestEngine.guardCounter = quotient >> 25183;
            if (quotient % 3 != 0) {
                flowNext += 93;
                stepCounter = flowNext % 128;
                return;
            }
        } else {
            int sum = DigestEngine.branchCounter + 5;
            DigestEngine.guardCounter = sum % 128;
            if (sum % 2 != 0) {
                flowNext += 93;
                stepCounter = flowNext % 128;
                return;
            }
        }
        flowNext += 43;
        stepCounter = flowNext % 128;
        throw null;
    }

    @Override
    protected void processBlock(byte[] in, int offset) {
        int flow = (flowCounter + 79) % 128;
        DigestEngine.stepCounter = flow;
        int guard = DigestEngine.guardCounter;
        int common = guard & 0x21;
        int doubled = (guard ^ 0x21 | common) << 1;
        int negated = -(~common & (guard | 0x21));
        DigestEngine.branchCounter = ((doubled ^ negated) + ((doubled & negated) << 1)) % 128;
        int byte0 = in[offset] << 24;
        int offset1 = offset + 1;
        int byte1 = (in[offset1] & 0xff) << 16;
        int diff01 = ~byte1 & byte0 | ~byte0 & byte1;
        int common01 = byte0 & byte1;
        int word01 = common01 & diff01 | diff01 ^ common01;
        int low = offset1 & 0x67;
        int plus67 = ((offset1 ^ 0x67 | low) << 1) - ((offset1 | 0x67) & ~low);
        int masked = plus67 & ~0x65;
        int rest = plus67 ^ 0xffffff9a | masked;
        int offset2 = ((masked | rest) << 1) - (masked ^ rest);
        int byte2 = (in[offset2] & 0xff) << 8;
        int common012 = word01 & byte2;
        int diff012 = (byte2 | word01) & ~common012;
        int word012 = diff012 & common012 | diff012 ^ common012;
        int masked2 = offset2 & ~0x21;
        int rest2 = offset2 ^ 0xffffffde | masked2;
        int plus1 = (masked2 ^ rest2) + ((masked2 & rest2) << 1);
        int low3 = plus1 & 0x23;
        int byte3 = in[((plus1 ^ 0x23 | low3) << 1) - (~low3 & (plus1 | 0x23))] & 0xff;
        int common0123 = word012 & byte3;
        int diff0123 = (byte3 | word012) & ~common0123;
        int[] words = this.words;
        int position = wordOffset;
        words[position] = diff0123 & common0123 | diff0123 ^ common0123;
        if ((wordOffset = (position & 1) + (position | 1)) == 16) {
            int xorPart = guard ^ 0x51;
            int carryPart = (guard & 0x51) << 1;
            int branch = (xorPart ^ carryPart) + ((xorPart & carryPart) << 1);
            DigestEngine.branchCounter = branch % 128;
            if (branch % 2 != 0) {
                flow += 77;
                flowCounter = flow % 128;
            }
            transform();
            DigestEngine.branchCounter = (DigestEngine.guardCounter + 111) % 128;
        }
        int step = DigestEngine.stepCounter;
        int flowNext = step + 57;
        flowCounter = flowNext % 128;
        if (flowNext % 2 == 0) {
            int mixed = DigestEngine.branchCounter ^ 0x2d | 0x2d;
            DigestEngine.guardCounter = mixed * -1 << 16;
            if (mixed * -2 != 0) {
                step += 79;
                flowCounter = step % 128;
                return;
            }
        } else {
            int branchNow = DigestEngine.branchCounter;
            int guardNext = (branchNow & ~0x6b | ~branchNow & 0x6b) - ~((branchNow & 0x6b) << 1)
                    - 1;
            DigestEngine.guardCounter = guardNext % 128;
            if (guardNext % 2 != 0) {
                step += 79;
                flowCounter = step % 128;
                return;
            }
        }
        throw null;
    }

    @Override
    protected void processLength(long bitLength) {
        int branch = DigestEngine.branchCounter;
        int common = branch & 0x5d;
        int guard = (common + (branch ^ 0x5d | common)) % 128;
        DigestEngine.guardCounter = guard;
        if (wordOffset > 14) {
            int doubled = (guard ^ 0x53 | guard & 0x53) << 1;
            int negated = -(~guard & 0x53 | guard & ~0x53);
            DigestEngine.branchCounter = ((doubled ^ negated) + ((doubled & negated) << 1)) % 128;
            transform();
            int step = DigestEngine.stepCounter;
            flowCounter = (step + 89) % 128;
            int branchNow = DigestEngine.branchCounter;
            int guardNext = ((branchNow ^ 0x61 | branchNow & 0x61) << 1)
                    - ~-(~branchNow & 0x61 | branchNow & ~0x61) - 1;
            DigestEngine.guardCounter = guardNext % 128;
            if (guardNext % 2 == 0) {
                step += 73;
                flowCounter = step % 128;
            }
        }
        int[] words = this.words;
        words[14] = (int) (bitLength >>> 32);
        words[15] = (int) bitLength;
        flowCounter = (DigestEngine.stepCounter + 17) % 128;
        int guardNow = DigestEngine.guardCounter;
        int low = guardNow & 0xd;
        int rest = (guardNow | 0xd) & ~low;
        int carry = low << 1;
        DigestEngine.branchCounter = ((rest & carry) + (rest | carry)) % 128;
    }

    private int sum1(int x) {
        int guard = DigestEngine.guardCounter;
        int sum = (guard & ~0x11 | ~guard & 0x11) + ((guard & 0x11) << 1);
        int branch = sum % 128;
        branchCounter = branch;
        if (sum % 2 != 0) {
            stepCounter = (flowCounter + 91) % 128;
        }
        int right6 = x >>> 6;
        int left26 = x << 26;
        int rotate6 = right6 & left26 | right6 ^ left26;
        int right11 = x >>> 11;
        int left21 = x << 21;
        int diff11 = right11 ^ left21;
        int common11 = right11 & left21;
        int rotate11 = common11 & diff11 | diff11 ^ common11;
        int mixed = ~rotate6 & rotate11 | ~rotate11 & rotate6;
        int right25 = x >>> 25;
        int left7 = x << 7;
        int rotate25 = left7 & right25 | right25 ^ left7;
        int onlyMixed = ~rotate25 & mixed;
        int onlyRotate = rotate25 & ~mixed;
        int result = onlyRotate & onlyMixed | onlyMixed ^ onlyRotate;
        stepCounter = (flowCounter + 33) % 128;
        int doubled = (branch ^ 0x51 | branch & 0x51) << 1;
        int negated = -(~branch & 0x51 | branch & ~0x51);
        DigestEngine.guardCounter = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
        return result;
    }

    @Override
    public int doFinal(byte[] out, int outOff) {
        stepCounter = (flowCounter + 39) % 128;
        int guard = DigestEngine.guardCounter;
        int common = guard & 0x1b;
        int either = -(-(guard ^ 0x1b | common));
        DigestEngine.branchCounter = ((common & either) + (either | common)) % 128;
        finish();
        ByteConverter.writeIntBE(h1, out, outOff);
        int h2 = this.h2;
        int notOff = ~outOff;
        int off4 = outOff & ~4 | notOff & 4;
        int carry4 = -(-((outOff & 4) << 1));
        ByteConverter.writeIntBE(h2, out, (off4 ^ carry4) + ((off4 & carry4) << 1));
        ByteConverter.writeIntBE(h3, out, (outOff ^ 9) + ((outOff & 9) << 1) - 1);
        ByteConverter.writeIntBE(h4, out, ((outOff | 0xc) << 1) - ~-(outOff ^ 0xc) - 1);
        int h5 = this.h5;
        int common16 = outOff & 0x10;
        ByteConverter.writeIntBE(h5, out, common16 + (outOff ^ 0x10 | common16));
        ByteConverter.writeIntBE(h6, out, ((outOff | 0x14) << 1) - ~-(notOff & 0x14 | outOff & ~0x14) - 1);
        ByteConverter.writeIntBE(h7, out, ((outOff | 0x18) << 1) - (outOff ^ 0x18));
        int h8 = this.h8;
        int common28 = outOff & 0x1c;
        int doubled28 = (outOff ^ 0x1c | common28) << 1;
        int negated28 = -((outOff | 0x1c) & ~common28);
        ByteConverter.writeIntBE(h8, out, (doubled28 & negated28) + (negated28 | doubled28));
        reset();
        int branch = DigestEngine.branchCounter;
        int xor15 = branch ^ 0xf;
        int guardNext = ((branch & 0xf | xor15) << 1) - xor15;
        DigestEngine.guardCounter = guardNext % 128;
        if (guardNext % 2 == 0) {
            stepCounter = (flowCounter + 43) % 128;
        }
        return 32;
    }

    private int sigma1(int x) {
        int flow = (flowCounter + 125) % 128;
        stepCounter = flow;
        int guard = DigestEngine.guardCounter;
        int branch = (guard & 0x33) + (guard | 0x33);
        branchCounter = branch % 128;
        int result;
        compute: {
            if (branch % 2 != 0) {
                flowCounter = (flow + 49) % 128;
            } else {
                int flowNext = flow + 23;
                flowCounter = flowNext % 128;
                if (flowNext % 2 != 0) {
                    int right17 = x >>> 17;
                    int left15 = x << 15;
                    int common17 = right17 & left15;
                    int diff17 = (right17 | left15) & ~common17;
                    int rotate17 = diff17 & common17 | diff17 ^ common17;
                    int right19 = x >>> 19;
                    int left13 = x << 13;
                    int diff19 = right19 ^ left13;
                    int common19 = right19 & left13;
                    int rotate19 = common19 & diff19 | diff19 ^ common19;
                    int mixed = ~rotate17 & rotate19 | ~rotate19 & rotate17;
                    int shift10 = x >>> 10;
                    result = shift10 & ~mixed | ~shift10 & mixed;
                    break compute;
                }
            }
            int right107 = x >>> 107;
            int right70 = x >>> 70;
            int diff = (right107 | right70) & ~(right107 & right70);
            int signed121 = x >> 121;
            int left88 = x << 88;
            int diff88 = ~left88 & signed121 | ~signed121 & left88;
            int common88 = signed121 & left88;
            int merged88 = common88 & diff88 | diff88 ^ common88;
            int common = diff & merged88;
            int combined = (diff ^ merged88 | common) & ~common;
            int product = x * 111;
            int diffProduct = combined ^ product;
            int commonProduct = product & combined;
            result = commonProduct & diffProduct | diffProduct ^ commonProduct;
        }
        flow += 37;
        flowCounter = flow % 128;
        if (flow % 2 == 0) {
            throw null;
        }
        return result;
    }

    private int ch(int x, int y, int z) {
        int step = stepCounter + 55;
        int flow = step % 128;
        flowCounter = flow;
        int chosen;
        int notX;
        if (step % 2 == 0) {
            int branch = DigestEngine.branchCounter;
            int common = branch & 0x38;
            int sum = common + ~-(-(branch ^ 0x38 ^ common));
            guardCounter = sum >>> 9572;
            if (sum << 4 != 0) {
                chosen = y & x;
                notX = ~x;
                int fromZ = notX & z;
                int both = chosen & fromZ;
                return (fromZ ^ chosen | both) & ~both;
            }
        } else {
            int branch = DigestEngine.branchCounter;
            int common = branch & 0x11;
            int sum = common - ~-(-(branch ^ 0x11 | common)) - 1;
            guardCounter = sum % 128;
            if (sum % 2 != 0) {
                chosen = y & x;
                notX = ~x;
                int fromZ = notX & z;
                int both = chosen & fromZ;
                return (fromZ ^ chosen | both) & ~both;
            }
        }
        flow += 107;
        stepCounter = flow % 128;
        int inverse = ~x;
        int diffXy = ~y & x | y & inverse;
        int commonXy = y & x;
        chosen = commonXy & diffXy | diffXy ^ commonXy;
        notX = x & inverse | inverse ^ x;
        int fromZ = notX & z;
        int both = chosen & fromZ;
        return (fromZ ^ chosen | both) & ~both;
    }

    private int sum0(int x) {
        int flow = flowCounter + 37;
        int step = flow % 128;
        stepCounter = step;
        rotate: {
            if (flow % 2 != 0) {
                int branch = DigestEngine.branchCounter;
                int either = branch | 0x76;
                int remainder = either % ((branch ^ 0x76) & either);
                guardCounter = remainder >> 5098;
                if (remainder % 5 != 0) {
                    break rotate;
                }
            } else {
                int branch = DigestEngine.branchCounter;
                int common = branch & 0x15;
                int sum = common + (branch ^ 0x15 | common);
                guardCounter = sum % 128;
                if (sum % 2 != 0) {
                    break rotate;
                }
            }
            int common4 = x & 4;
            int either4 = -(-(x ^ 4 | common4));
            int plus4 = (common4 & either4) + (common4 | either4);
            int right80 = x >>> 80;
            int onlyPlus = ~right80 & plus4;
            int onlyRight = right80 & ~plus4;
            int mixed = onlyRight & onlyPlus | onlyPlus ^ onlyRight;
            int masked = (x ^ 0xffffffbb) + ((x & ~0x44) << 1) & x >> 53;
            int common = mixed & masked;
            int diff = (mixed | masked) & ~common;
            return x >>> 76 & x >>> 81 & (diff & common | diff ^ common);
        }
        int right2 = x >>> 2;
        int left30 = x << 30;
        int common2 = right2 & left30;
        int diff2 = (right2 | left30) & ~common2;
        int rotate2 = diff2 & common2 | diff2 ^ common2;
        int right13 = x >>> 13;
        int left19 = x << 19;
        int diff13 = ~left19 & right13 | ~right13 & left19;
        int common13 = right13 & left19;
        int rotate13 = common13 & diff13 | diff13 ^ common13;
        int commonRot = rotate2 & rotate13;
        int mixed = (rotate2 ^ rotate13 | commonRot) & ~commonRot;
        int right22 = x >>> 22;
        int left10 = x << 10;
        int common22 = right22 & left10;
        int diff22 = (left10 | right22) & ~common22;
        int rotate22 = diff22 & common22 | diff22 ^ common22;
        int onlyMixed = ~rotate22 & mixed;
        int onlyRotate = rotate22 & ~mixed;
        step += 109;
        flowCounter = step % 128;
        return onlyRotate & onlyMixed | onlyMixed ^ onlyRotate;
    }

    // Decodes an obfuscated string through the pair table.
    private static String decode(byte key, String str, int length) {
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        synchronized (CodecState.lock) {
            char[] table = decodeTable;
            char width = gridSize;
            char[] decoded = new char[length];
            int pairLength = length;
            if (length % 2 != 0) {
                pairLength = length - 1;
                decoded[pairLength] = (char) (charArray[pairLength] - key);
            }
            if (pairLength > 1) {
                CodecState.index = 0;
                while (true) {
                    int position = CodecState.index;
                    if (position >= pairLength) {
                        break;
                    }
                    CodecState.first = charArray[position];
                    CodecState.second = charArray[CodecState.index + 1];
                    if (CodecState.first == CodecState.second) {
                        decoded[CodecState.index] = (char) (CodecState.first - key);
                        decoded[CodecState.index + 1] = (char) (CodecState.second - key);
                    } else {
                        CodecState.firstRow = CodecState.first / width;
                        CodecState.firstColumn = CodecState.first % width;
                        CodecState.secondRow = CodecState.second / width;
                        CodecState.secondColumn = CodecState.second % width;
                        if (CodecState.firstColumn == CodecState.secondColumn) {
                            CodecState.firstRow = (CodecState.firstRow + width) - 1;
                            CodecState.firstRow %= width;
                            CodecState.secondRow = (CodecState.secondRow + width) - 1;
                            CodecState.secondRow %= width;
                            int firstIndex = (CodecState.firstRow * width) + CodecState.firstColumn;
                            int secondIndex = (CodecState.secondRow * width) + CodecState.secondColumn;
                            decoded[CodecState.index] = table[firstIndex];
                            decoded[CodecState.index + 1] = table[secondIndex];
                        } else if (CodecState.firstRow == CodecState.secondRow) {
                            CodecState.firstColumn = (CodecState.firstColumn + width) - 1;
                            CodecState.firstColumn %= width;
                            CodecState.secondColumn = (CodecState.secondColumn + width) - 1;
                            CodecState.secondColumn %= width;
                            int firstIndex = (CodecState.firstRow * width) + CodecState.firstColumn;
                            int secondIndex = (CodecState.secondRow * width) + CodecState.secondColumn;
                            decoded[CodecState.index] = table[firstIndex];
                            decoded[CodecState.index + 1] = table[secondIndex];
                        } else {
                            int firstIndex = (CodecState.firstRow * width) + CodecState.secondColumn;
                            int secondIndex = (CodecState.secondRow * width) + CodecState.firstColumn;
                            decoded[CodecState.index] = table[firstIndex];
                            decoded[CodecState.index + 1] = table[secondIndex];
                        }
                    }
                    CodecState.index += 2;
                }
            }
            for (int index = 0; index < length; index++) {
                decoded[index] = (char) (decoded[index] ^ 13722);
            }
            str = new String(decoded);
        }
        return str;
    }

    @Override
    protected void transform() {
        int guard = guardCounter + 71;
        int branch = guard % 128;
        DigestEngine.branchCounter = branch;
        int wordIndex;
        if (guard % 2 == 0) {
            int step = stepCounter + 109;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                wordIndex = 16;
            } else {
                wordIndex = 37;
            }
        } else {
            wordIndex = 37;
        }
        int doubled = (branch ^ 1 | branch & 1) << 1;
        int negated = -(~branch & 1 | branch & ~1);
        guardCounter = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
        // Expand the message schedule.
        while (wordIndex <= 63) {
            int branchNow = DigestEngine.branchCounter;
            int doubledBranch = (branchNow ^ 0x11 | branchNow & 0x11) << 1;
            int negatedBranch = -(~branchNow & 0x11 | branchNow & ~0x11);
            guardCounter = ((doubledBranch & negatedBranch) + (negatedBranch | doubledBranch)) % 128;
            int[] words = this.words;
            int evenPart = wordIndex & ~1;
            int doubledPart = (wordIndex ^ 0xfffffffe | evenPart) << 1;
            int negatedPart = -(~evenPart & (wordIndex | 0xfffffffe));
            int smallSigma1 = sigma1(words[(doubledPart ^ negatedPart) + ((doubledPart & negatedPart) << 1)]);
            int[] source = this.words;
            int minus7 = -(-source[(wordIndex ^ 0xfffffff9) + ((wordIndex & ~6) << 1)]);
            int partial = (smallSigma1 ^ minus7) + ((smallSigma1 & minus7) << 1);
            int xor15 = wordIndex ^ 0xfffffff1;
            int carry15 = -(-((wordIndex & ~0xe) << 1));
            int smallSigma0 = -(-sigma0(source[((xor15 | carry15) << 1) - (xor15 ^ carry15)]));
            int diffSum = ~smallSigma0 & partial | ~partial & smallSigma0;
            int carrySum = -(-((smallSigma0 & partial) << 1));
            int total = (diffSum & carrySum) + (carrySum | diffSum);
            int[] older = this.words;
            int masked16 = wordIndex & ~0xf;
            int minus16 = older[(~masked16 & (wordIndex | 0xfffffff0)) + (masked16 << 1)];
            words[wordIndex] = (total & minus16) + (minus16 | total);
            int xor50 = wordIndex ^ 0xffffffcd;
            int doubled50 = (wordIndex & ~0x32 | xor50) << 1;
            int negated50 = -xor50;
            int shifted = ((doubled50 | negated50) << 1) - (doubled50 ^ negated50);
            int doubled52 = (shifted ^ 0x34 | shifted & 0x34) << 1;
            int negated52 = -(shifted & ~0x34 | 0x34 & ~shifted);
            wordIndex = ((doubled52 & negated52) << 1) + (doubled52 ^ negated52);
            flowCounter = (stepCounter + 1) % 128;
            int branchAfter = DigestEngine.branchCounter;
            int common37 = branchAfter & 0x25;
            guardCounter = (common37 - ~(branchAfter ^ 0x25 | common37) - 1) % 128;
        }
        int a = this.h1;
        int b = this.h2;
        int c = h3;
        int d = h4;
        int e = h5;
        int f = this.h6;
        int g = this.h7;
        int h = h8;
        int branchNow = DigestEngine.branchCounter;
        int xor91 = branchNow ^ 0x5b;
        int doubled91 = (branchNow & 0x5b | xor91) << 1;
        int negated91 = -xor91;
        int guardNext = (doubled91 & negated91) + (doubled91 | negated91);
        guardCounter = guardNext % 128;
        if (guardNext % 2 == 0) {
            stepCounter = (flowCounter + 11) % 128;
        }
        int round = 0;
        int index = 0;
        // Eight rounds per pass.
        while (round < 8) {
            flowCounter = (stepCounter + 61) % 128;
            DigestEngine.branchCounter = (guardCounter + 71) % 128;
            int sum1E1 = sum1(e);
            int ch1 = -(-ch(e, f, g));
            int sumCh1 = ((sum1E1 | ch1) << 1) - (sum1E1 ^ ch1);
            int[] constants = DigestEngine.ROUND_CONSTANTS;
            int constant1 = constants[index];
            int commonConstant1 = sumCh1 & constant1;
            int withConstant1 = (~commonConstant1 & (sumCh1 | constant1)) - ~(commonConstant1 << 1) - 1;
            int word1 = -(-this.words[index]);
            int commonWord1 = withConstant1 & word1;
            int t1 = h + (((withConstant1 ^ word1 | commonWord1) << 1) - ~-((word1 | withConstant1) & ~commonWord1) - 1);
            int t1Copy = -(-t1);
            int nextD = ((d | t1Copy) << 1) - (t1Copy ^ d);
            int sum0A1 = sum0(a);
            int maj1 = -(-maj(a, b, c));
            int nextH = t1 - ~-(-((sum0A1 ^ maj1) + ((sum0A1 & maj1) << 1))) - 1;
            int doubledIndex2 = (index ^ 0xffffffce | index & ~0x31) << 1;
            int negatedIndex2 = -(index & 0x31 | ~index & ~0x31);
            int shiftedIndex2 = (doubledIndex2 ^ negatedIndex2) + ((doubledIndex2 & negatedIndex2) << 1);
            int index2 = (shiftedIndex2 ^ 0x34) + ((shiftedIndex2 & 0x34) << 1) - 1;
            int sumCh2 = sum1(nextD) + ch(nextD, e, f);
            int constant2 = constants[index2];
            int withConstant2 = (sumCh2 & constant2) + (sumCh2 | constant2);
            int word2 = -(-this.words[index2]);
            int diffWord2 = withConstant2 ^ word2;
            int carryWord2 = (word2 & withConstant2) << 1;
            int sumWord2 = -~-(-(((diffWord2 | carryWord2) << 1) - (carryWord2 ^ diffWord2)));
            int t2 = ((g | sumWord2) << 1) - (sumWord2 ^ g) - 1;
            int diffC2 = c ^ t2;
            int nextC = ((c & t2 | diffC2) << 1) - ~-diffC2 - 1;
            int sum0A2 = sum0(nextH);
            int maj2 = -(-maj(nextH, a, b));
            int diffMaj2 = ~sum0A2 & maj2 | ~maj2 & sum0A2;
            int carryMaj2 = (sum0A2 & maj2) << 1;
            int sumMaj2 = -(-((diffMaj2 & carryMaj2) + (carryMaj2 | diffMaj2)));
            int commonT2 = t2 & sumMaj2;
            int nextG = commonT2 + (sumMaj2 ^ t2 | commonT2);
            int lowIndex3 = index2 & 1;
            int highIndex3 = index2 | 1;
            int index3 = ((lowIndex3 | highIndex3) << 1) - (highIndex3 ^ lowIndex3);
            int sum1E3 = sum1(nextC);
            int ch3 = -(-ch(nextC, nextD, e));
            int sumCh3 = (sum1E3 & ch3) + (sum1E3 | ch3);
            int constant3 = -(-constants[index3]);
            int doubledConstant3 = (sumCh3 | constant3) << 1;
            int negatedConstant3 = -(constant3 ^ sumCh3);
            int withConstant3 = ((doubledConstant3 | negatedConstant3) << 1) - (negatedConstant3 ^ doubledConstant3);
            int word3 = this.words[index3];
            int commonWord3 = withConstant3 & word3;
            int eitherWord3 = word3 ^ withConstant3 | commonWord3;
            int sumWord3 = -(-((commonWord3 ^ eitherWord3) + ((eitherWord3 & commonWord3) << 1)));
            int commonT3 = f & sumWord3;
            int eitherT3 = -(-(sumWord3 ^ f | commonT3));
            int t3 = (commonT3 & eitherT3) + (eitherT3 | commonT3);
            int nextB = (~t3 & b | ~b & t3) - ~-(-((b & t3) << 1)) - 1;
            int sum0A3 = sum0(nextG);
            int maj3 = -(-maj(nextG, nextH, a));
            int commonMaj3 = sum0A3 & maj3;
            int nextF = t3 - ~-(-(((sum0A3 ^ maj3 | commonMaj3) << 1) - ~-((sum0A3 | maj3) & ~commonMaj3) - 1)) - 1;
            int lowIndex4 = index3 & 1;
            int index4 = (~lowIndex4 & (index3 | 1)) + (lowIndex4 << 1);
            int sum1E4 = sum1(nextB);
            int ch4 = ch(nextB, nextC, nextD);
            int sumCh4 = ((sum1E4 | ch4) << 1) - (sum1E4 ^ ch4);
            int constant4 = -(-constants[index4]);
            int withConstant4 = (sumCh4 ^ constant4) + ((constant4 & sumCh4) << 1);
            int word4 = this.words[index4];
            int eitherWord4 = withConstant4 | word4;
            int sumWord4 = -(-((eitherWord4 << 1) - ~-(~(word4 & withConstant4) & eitherWord4) - 1));
            int t4 = (e & sumWord4) + (sumWord4 | e);
            int t4Copy = -(-t4);
            int commonA4 = a & t4Copy;
            int nextA = commonA4 + (a ^ t4Copy | commonA4);
            int sum0A4 = sum0(nextF);
            int maj4 = -(-maj(nextF, nextG, nextH));
            int sumMaj4 = -~-(-(((sum0A4 | maj4) << 1) - (sum0A4 ^ maj4)));
            int nextE = ((t4 | sumMaj4) << 1) - (sumMaj4 ^ t4) - 1;
            int diffIndex5 = index4 & ~1 | ~index4 & 1;
            int carryIndex5 = (index4 & 1) << 1;
            int index5 = (diffIndex5 ^ carryIndex5) + ((diffIndex5 & carryIndex5) << 1);
            int sumCh5 = sum1(nextA) + ch(nextA, nextB, nextC);
            int constant5 = -(-constants[index5]);
            int commonConstant5 = sumCh5 & constant5;
            int doubledConstant5 = (sumCh5 ^ constant5 | commonConstant5) << 1;
            int negatedConstant5 = -((sumCh5 | constant5) & ~commonConstant5);
            int withConstant5 = (doubledConstant5 & negatedConstant5) + (negatedConstant5 | doubledConstant5);
            int word5 = -(-this.words[index5]);
            int sumWord5 = ((withConstant5 ^ word5 | withConstant5 & word5) << 1) - (word5 & ~withConstant5 | ~word5 & withConstant5);
            int doubledT5 = (nextD ^ sumWord5 | nextD & sumWord5) << 1;
            int negatedT5 = -(~nextD & sumWord5 | ~sumWord5 & nextD);
            int t5 = (doubledT5 & negatedT5) + (doubledT5 | negatedT5);
            int t5Copy = -(-t5);
            int eitherH5 = nextH | t5Copy;
            int doubledH5 = eitherH5 << 1;
            int negatedH5 = -(~(t5Copy & nextH) & eitherH5);
            h = (doubledH5 & negatedH5) + (negatedH5 | doubledH5);
            int sum0A5 = sum0(nextE);
            int maj5 = -(-maj(nextE, nextF, nextG));
            int sumMaj5 = ((sum0A5 | maj5) << 1) - (sum0A5 ^ maj5);
            d = ((t5 | sumMaj5) << 1) - (~sumMaj5 & t5 | ~t5 & sumMaj5);
            int index6 = -2 - ~((index5 & 2) + (index5 | 2));
            int sum1E6 = sum1(h);
            int ch6 = -(-ch(h, nextA, nextB));
            int diffCh6 = sum1E6 ^ ch6;
            int carryCh6 = (sum1E6 & ch6) << 1;
            int sumCh6 = (diffCh6 & carryCh6) + (carryCh6 | diffCh6);
            int constant6 = -(-constants[index6]);
            int commonConstant6 = sumCh6 & constant6;
            int withConstant6 = commonConstant6 + (constant6 ^ sumCh6 | commonConstant6);
            int word6 = this.words[index6];
            int commonWord6 = withConstant6 & word6;
            int eitherWord6 = word6 ^ withConstant6 | commonWord6;
            int sumWord6 = -~(((commonWord6 | eitherWord6) << 1) - (eitherWord6 ^ commonWord6));
            int t6Raw = ((nextC | sumWord6) << 1) - (nextC ^ sumWord6);
            int t6 = ~t6Raw + (t6Raw << 1);
            g = nextG - ~t6 - 1;
            c = t6 + (sum0(d) - ~-(-maj(d, nextE, nextF)) - 1);
            int lowIndex7 = (index6 & ~0x72) + (index6 | 0xffffff8d) - 1;
            int commonIndex7 = lowIndex7 & 0x75;
            int doubledIndex7 = (lowIndex7 ^ 0x75 | commonIndex7) << 1;
            int negatedIndex7 = -((lowIndex7 | 0x75) & ~commonIndex7);
            int index7 = (doubledIndex7 & negatedIndex7) + (doubledIndex7 | negatedIndex7);
            int sum1E7 = sum1(g);
            int ch7 = -(-ch(g, h, nextA));
            int eitherCh7 = sum1E7 | ch7;
            int doubledCh7 = eitherCh7 << 1;
            int negatedCh7 = -(~(sum1E7 & ch7) & eitherCh7);
            int withConstant7 = (doubledCh7 ^ negatedCh7) + ((negatedCh7 & doubledCh7) << 1) + constants[index7];
            int word7 = -~-(-this.words[index7]);
            int sumWord7 = (withConstant7 ^ word7) + ((word7 & withConstant7) << 1) - 1;
            int t7 = ((nextB ^ sumWord7 | nextB & sumWord7) << 1) - ~-(~nextB & sumWord7 | ~sumWord7 & nextB) - 1;
            f = nextF - ~t7 - 1;
            int sumMaj7 = sum0(c) - ~-(-maj(c, d, nextE)) - 1;
            b = ((t7 & sumMaj7) << 1) + (t7 ^ sumMaj7);
            int index8 = index7 + 1;
            int sum1E8 = sum1(f);
            int ch8 = -(-ch(f, g, h));
            int commonCh8 = sum1E8 & ch8;
            int doubledCh8 = (sum1E8 ^ ch8 | commonCh8) << 1;
            int negatedCh8 = -((sum1E8 | ch8) & ~commonCh8);
            int sumCh8 = ((doubledCh8 | negatedCh8) << 1) - (negatedCh8 ^ doubledCh8);
            int constant8 = constants[index8];
            int diffConstant8 = ~constant8 & sumCh8 | ~sumCh8 & constant8;
            int carryConstant8 = (constant8 & sumCh8) << 1;
            int withConstant8 = (diffConstant8 & carryConstant8) + (carryConstant8 | diffConstant8);
            int word8 = this.words[index8];
            int eitherWord8 = withConstant8 | word8;
            int doubledWord8 = eitherWord8 << 1;
            int negatedWord8 = -(~(word8 & withConstant8) & eitherWord8);
            int sumWord8 = -(-(((doubledWord8 | negatedWord8) << 1) - (negatedWord8 ^ doubledWord8)));
            int doubledT8 = (nextA | sumWord8) << 1;
            int negatedT8 = -(sumWord8 ^ nextA);
            int t8 = ((doubledT8 | negatedT8) << 1) - (negatedT8 ^ doubledT8);
            e = ((nextE | t8) << 1) - ~-(~nextE & t8 | ~t8 & nextE) - 1;
            int sum0A8 = sum0(b);
            int maj8 = maj(b, c, d);
            int commonMaj8 = sum0A8 & maj8;
            int eitherMaj8 = -(-(sum0A8 | maj8));
            int sumMaj8 = (commonMaj8 & eitherMaj8) + (eitherMaj8 | commonMaj8);
            int commonA8 = t8 & sumMaj8;
            a = commonA8 - ~-(-(sumMaj8 ^ t8 | commonA8)) - 1;
            index = ((index8 | 2) << 1) - (index8 ^ 2) - 1;
            round++;
            int branchRound = DigestEngine.branchCounter;
            int commonRound = branchRound & 0x29;
            int eitherRound = -(-(branchRound ^ 0x29 | commonRound));
            int guardRound = ((commonRound | eitherRound) << 1) - (eitherRound ^ commonRound);
            guardCounter = guardRound % 128;
            if (guardRound % 2 == 0) {
                flowCounter = (stepCounter + 7) % 128;
            }
        }
        this.h1 += a;
        int sumB = this.h2 - ~b;
        this.h2 = ~sumB + (sumB << 1);
        int oldC = h3;
        int commonC = oldC & c;
        h3 = ((oldC | c) & ~commonC) - ~(commonC << 1) - 1;
        int oldD = h4;
        int diffD = ~d & oldD | ~oldD & d;
        int carryD = (oldD & d) << 1;
        h4 = ((diffD | carryD) << 1) - (carryD ^ diffD);
        h5 += e;
        int oldF = this.h6;
        int addF = -(-f);
        int commonF = oldF & addF;
        int eitherF = oldF ^ addF | commonF;
        this.h6 = (commonF ^ eitherF) + ((eitherF & commonF) << 1);
        int oldG = this.h7;
        int addG = -(-g);
        this.h7 = ((oldG | addG) << 1) - (oldG ^ addG);
        h8 = h8 - ~-(-h) - 1;
        wordOffset = 0;
        flowCounter = (stepCounter + 65) % 128;
        guardCounter = (-2 - ~(DigestEngine.branchCounter + 120)) % 128;
        int clearIndex = 0;
        while (clearIndex < 16) {
            int branchClear = DigestEngine.branchCounter;
            int sumClear = ((branchClear ^ 0xf | branchClear & 0xf) << 1)
                    - (~branchClear & 0xf | branchClear & ~0xf);
            int guardClear = sumClear % 128;
            guardCounter = guardClear;
            if (sumClear % 2 == 0) {
                this.words[clearIndex] = 0;
                clearIndex = (clearIndex ^ 0x77) + ((clearIndex & 0x77) << 1) - 119;
            } else {
                this.words[clearIndex] = 0;
                clearIndex++;
            }
            guardClear += 93;
            DigestEngine.branchCounter = guardClear % 128;
            if (guardClear % 2 != 0) {
                continue;
            }
            stepCounter = (flowCounter + 89) % 128;
        }
        int branchEnd = DigestEngine.branchCounter;
        int commonEnd = branchEnd & 1;
        int eitherEnd = branchEnd ^ 1 | commonEnd;
        guardCounter = (((commonEnd | eitherEnd) << 1) - (eitherEnd ^ commonEnd)) % 128;
    }

    private int sigma0(int x) {
        int branch = branchCounter + 83;
        guardCounter = branch % 128;
        int result;
        if (branch % 2 == 0) {
            stepCounter = (flowCounter + 69) % 128;
            int scaled = x * 78 & x >>> 112;
            int remainder = x % 85;
            int lowered = x - 37;
            int onlyRemainder = ~lowered & remainder;
            int onlyLowered = ~remainder & lowered;
            int diff = onlyLowered & onlyRemainder | onlyRemainder ^ onlyLowered;
            int common = scaled & diff;
            int merged = (scaled | diff) & ~common | common;
            int left4 = x << 4;
            int commonLeft = merged & left4;
            result = (left4 ^ merged | commonLeft) & ~commonLeft;
        } else {
            flowCounter = (stepCounter + 59) % 128;
            int right7 = x >>> 7;
            int left25 = x << 25;
            int common7 = right7 & left25;
            int diff7 = (right7 | left25) & ~common7;
            int rotate7 = diff7 & common7 | diff7 ^ common7;
            int right18 = x >>> 18;
            int left14 = x << 14;
            int diff18 = ~left14 & right18 | ~right18 & left14;
            int common18 = right18 & left14;
            int rotate18 = common18 & diff18 | diff18 ^ common18;
            int commonRot = rotate7 & rotate18;
            int mixed = (rotate7 ^ rotate18 | commonRot) & ~commonRot;
            int shift3 = x >>> 3;
            result = shift3 & ~mixed | ~shift3 & mixed;
        }
        int flow = stepCounter + 91;
        flowCounter = flow % 128;
        if (flow % 2 == 0) {
            throw null;
        }
        return result;
    }

    public DigestEngine() {
        reset();
    }

    private int maj(int x, int y, int z) {
        int flow = (stepCounter + 107) % 128;
        flowCounter = flow;
        int guard = DigestEngine.guardCounter;
        int common = guard & 0x27;
        int branch = ((guard ^ 0x27 | common) << 1) - ~-(~common & (guard | 0x27)) - 1;
        branchCounter = branch % 128;
        if (branch % 2 != 0) {
            stepCounter = (flow + 91) % 128;
        }
        int xy = x & y;
        int xz = x & z;
        int diff = xz & ~xy | ~xz & xy;
        int yz = y & z;
        int commonYz = diff & yz;
        int result = (diff ^ yz | commonYz) & ~commonYz;
        flow += 117;
        stepCounter = flow % 128;
        branchCounter = (((guard | 0x3d) << 1) - (guard ^ 0x3d)) % 128;
        return result;
    }

    static void initDecoder() {
        decodeTable = new char[]{};
        gridSize = '\u0003';
    }

    @Override
    public int getDigestSize() {
        int step = (flowCounter + 73) % 128;
        stepCounter = step;
        int guard = DigestEngine.guardCounter;
        int doubled = (guard ^ 0x6d | guard & 0x6d) << 1;
        int negated = -(~guard & 0x6d | guard & ~0x6d);
        int branch = (doubled ^ negated) + ((negated & doubled) << 1);
        branchCounter = branch % 128;
        int size;
        if (branch % 2 != 0) {
            size = 67;
        } else {
            step += 87;
            flowCounter = step % 128;
            size = 32;
        }
        return size;
    }
}
